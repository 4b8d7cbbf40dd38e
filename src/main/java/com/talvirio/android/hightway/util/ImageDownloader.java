/*
 * Loads images by URL through two caches: a synchronized map of soft references in memory and
 * files on external storage, both keyed by the URL's last path segment. loadDrawable answers at
 * once from memory when the soft reference still holds a Drawable. Otherwise it submits a LoadTask
 * to a pool of five threads and returns null. The task reads the stored file, or downloads and
 * saves the image, then puts the result in the map and posts the callback through a Handler on the
 * thread that built the downloader.
 */
package com.talvirio.android.hightway.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 1.先从内存缓存中获取，如果有，就直接显示，否则到2 2.再从SDcard缓存中获取，如果有，直接显示，否则到，3 3.去网络请求ImageUrl，获取到后，依次保存到SDcard、内存缓存
 */
public class ImageDownloader {

	/**
	 * The garbage collector may clear soft references under memory pressure; a cleared entry stays
	 * in the map and is treated as a miss.
	 */
	private Map<String, SoftReference<Drawable>> imageCache;
	private static final String FORDLE_NAME = "/yuexingzhe/";
	private ExecutorService executorService;// 线程池
	private final android.os.Handler handler;

	public ImageDownloader() {
		// 创建Map以保存缓存的图片
		imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
		// 创建一个固定为5个线程的线程池，，通过ExecutorService管理线程
		executorService = Executors.newFixedThreadPool(5);
		// The no-argument Handler binds to the Looper of the constructing thread, so this object
		// has to be built on a thread that has one, normally the UI thread.
		handler = new Handler();
		
	}

	/**
	 * 
	 * @param imageUrl
	 *            图片URL
	 * @param callback
	 *            回调接口
	 * @return 先去缓存中找Drawable，如果有直接返回Drawable对象，如果没有，在开启线程加载网络图片
	 */
	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback callback,final int quality) {
		// The key is the text after the last slash, so a path ending in /pics/b.png gives b.png;
		// two URLs ending in the same name share one cache entry and one file.
		int start = imageUrl.lastIndexOf("/");
		String filename = imageUrl.substring(start + 1);
		// 如果缓存过就从缓存中取出数据
		if (imageCache.containsKey(filename)) {
			SoftReference<Drawable> softReference = imageCache.get(filename);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				// 回调接口返回响应的Drawable
				callback.imageLoaded(drawable);
				return drawable;
			}
		}
		// On a miss the callback is not called here; it fires later from the task.
		executorService.submit(new LoadTask(filename, imageUrl, callback,quality));
		return null;
	}

	class LoadTask implements Runnable {
		String fileName;
		String imageUrl;
		//0~100
		int quality;
		ImageCallback callback;
		Drawable drawable = null;

		public LoadTask(String fileName, String imageUrl,
				ImageCallback callback, int quality) {
			this.fileName = fileName;
			this.imageUrl = imageUrl;
			this.callback = callback;
			this.quality=quality;
		}

		public void run() {
			try {
				// 先看SDCard中有没有

				String foldlename = Environment.getExternalStorageDirectory()
						+ FORDLE_NAME;
				// 目录
				File dir = new File(foldlename);
				// 如果不存在创建
				if (!dir.exists())
					dir.mkdirs();
				// 文件,此文件为缓存文件
				File file = new File(dir, fileName);
				// An empty file counts as absent, so a zero-length leftover is downloaded again.
				if (file.exists()&&file.length()>0) {
					drawable = readFromSdcard(file);
				} else {
					drawable = loadImageFromUrl(imageUrl,fileName,dir,quality);
				}
				// A null result from reading the file is stored as well and passed on to the
				// callback.
				imageCache.put(fileName, new SoftReference<Drawable>(drawable));
				// 使用Handler，否则报错
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable);
					}
				});

			} catch (Exception e) {
				Log.e("imageDownloader", String.valueOf(e.getMessage()));
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(null);
					}
				});
				// The task goes through submit(), so this exception stays in the unused Future; the
				// callback receives null instead.
				throw new RuntimeException(e);
			}

		}
	}

	/**
	 * Returns null when the file cannot be opened or decoded; the stream is closed either way, and
	 * close failures are ignored.
	 */
	private Drawable readFromSdcard(File file) {

		Drawable drawable = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			drawable = Drawable.createFromStream(in, file.getName());
		} catch (FileNotFoundException e) {
			return drawable;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return drawable;
	}

	protected Drawable loadImageFromUrl(String imageUrl,
            String filename,File dir,
            int quality) {
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            // 10 s to connect and 10 s per read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            InputStream is = conn.getInputStream();
            Drawable drawable;
            try {
                drawable = Drawable.createFromStream(is, "image.jpg");
            } finally {
                is.close();
            }
             //保存图片
            File imageFile=new File(dir,filename);
            try {
				imageFile.createNewFile();
				FileOutputStream fos=new FileOutputStream(imageFile);
				BitmapDrawable bd = (BitmapDrawable) drawable;
				// PNG is lossless, so compress ignores the quality value; a failed compress
				// deletes the file so it is not read back later.
				boolean saved = bd.getBitmap().compress(Bitmap.CompressFormat.PNG, quality, fos);
				fos.flush();
				fos.close();
				if (!saved) {
					imageFile.delete();
				}
			} catch (FileNotFoundException e) {
			}catch (IOException e){
				imageFile.delete();
			}
            return drawable;
        } catch (Exception e) {
            Log.e("imageDownloader168", e.getMessage());
            throw new RuntimeException(e);
        }
    }

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable);
	}

}
