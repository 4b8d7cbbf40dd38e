/*
 * Downloads images with HTTP GET on a pool of five threads and hands each decoded Bitmap to the
 * caller's callback. downloadImage only queues a task. The task fetches and decodes the image,
 * then calls back on the worker thread itself, not on the UI thread.
 */
package com.talvirio.android.hightway.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyImageDownload {
	private ExecutorService executorService;// 线程池

	public MyImageDownload() {
		executorService = Executors.newFixedThreadPool(5);
	}

	// 根據url下載圖片
	public void downloadImage(String imageurl, IimageDownloaded downloaded) {
		executorService.submit(new ImageDownloadThead(imageurl, downloaded));
	}

	class ImageDownloadThead implements Runnable {
		String imageUrl;
		IimageDownloaded downloadedCallBack;

		public ImageDownloadThead(String imageUrl, IimageDownloaded CallBack) {
			this.imageUrl = imageUrl;
			this.downloadedCallBack = CallBack;
		}

		public void run() {
			// The callback is skipped when the download or the decode fails, so the caller gets no
			// signal of failure.
			Bitmap bitmap = downloadBitmap(imageUrl);
			if (bitmap != null) {
				downloadedCallBack.imageDownloadedCallback(bitmap);
			}
		}
	}

	private Bitmap downloadBitmap(String imageUrl) {
		// 獲取網路圖片
		HttpURLConnection con = null;
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			con = (HttpURLConnection) url.openConnection();
			// Allows 5 s to connect and 10 s per read; any error is printed and yields null, and
			// the finally block disconnects whenever a connection was opened.
			con.setConnectTimeout(5 * 1000);
			con.setReadTimeout(10 * 1000);
			con.setDoInput(true);
			con.setRequestMethod("GET");
			bitmap = BitmapFactory.decodeStream(con.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null)
				con.disconnect();
		}
		return bitmap;
	}

	public interface IimageDownloaded {
		void imageDownloadedCallback(Bitmap bitmap);
	}

}
