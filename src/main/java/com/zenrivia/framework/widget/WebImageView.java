/*
 * Image view that downloads a bitmap from a URL on a background AsyncTask, keeping at most one
 * download in flight per view. setImageUrl stores the URL. Each layout pass then does one of three
 * things: it clears the image for an empty URL, serves a hit from the attached Cache, or starts a
 * DownloadTask. It skips this work when the running task already fetches the same URL. The
 * finished task writes its bitmap into the cache and the view, and detaching cancels any pending
 * download.
 */
package com.zenrivia.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zenrivia.framework.utils.cache.Cache;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 网络图片显示
 */
public class WebImageView extends ImageView {

    private static final String LOGTAG = "WebImageView";

    private String imgUrl;
    private Cache imageCache;
    private DownloadTask task;
    /**
     * Last bitmap passed to setImageBitmap, including null when the image is cleared.
     */
    private Bitmap bitmap;

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs,
                int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageCache(Cache cache) {
        this.imageCache = cache;
    }

    public void setImageUrl(String url) {
        this.imgUrl = url;
        Log.d(LOGTAG, String.format("image url: %s", url));
        // With false, loadImage returns at once, so the URL takes effect at the next layout pass.
        loadImage(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage(true);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling keeps a download that finishes after detachment from updating this view.
        if(task != null) {
            task.cancel(true);
            task = null;
        }
        if(bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDetachedFromWindow();
    }

    private void loadImage(boolean ifPassInLayout) {
        // 判断控件尺寸是否为0
        int width = getWidth();
        int height = getHeight();
        // Only width and height both zero count as unsized; a view with one nonzero dimension
        // still loads.
        if((width == 0 && height == 0) || !ifPassInLayout)
            return;

        if(TextUtils.isEmpty(imgUrl)) {
            if(this.task != null) {
                this.task.cancel(true);
                this.task = null;
            }
            this.setImageBitmap(null);
            return;
        }

        // A running task for the same URL is left to finish. One for a different URL is cancelled
        // and the old image cleared, so it is not shown under the new URL.
        if(this.task != null && this.task.getImageUrl() != null) {
            // 前一个task的下载url和现在的一致，不用操作
            if(imgUrl.equals(this.task.getImageUrl()))
                return;

            // 现在要下载的url和之前的不一致，先停止之前的任务
            this.task.cancel(true);
            this.task = null;

            // 初始化图片
            this.setImageBitmap(null);
        }

        // containsKey guards the lookup, and a null from get falls through to a fresh download.
        if(imageCache != null && imageCache.containsKey(imgUrl)) {
            Bitmap bitmap = imageCache.get(imgUrl, this);
            if(bitmap != null) {
                setImageBitmap(bitmap);
                return;
            }
        }

        // The URL is set on the task before execute, so a repeated layout pass sees it and does
        // not start a duplicate.
        this.task = new DownloadTask();
        task.imageUrl = imgUrl;
        task.execute(imgUrl);
    }

    private class DownloadTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Set by loadImage before the task is executed, so a queued task already reports its URL.
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // Also re-reads imageUrl from the parameter; an empty URL returns null without opening
            // a connection.
            if(params.length == 0
                        || TextUtils.isEmpty(imageUrl = params[0])){
                return null;
            }

            try {
                System.out.println("beging task");
                URL url = new URL(imageUrl);
                URLConnection urlConn = url.openConnection();
                // Connect and read each time out after five seconds. Any failure, including a
                // stream BitmapFactory cannot decode, ends with null.
                urlConn.setConnectTimeout(5 * 1000);
                urlConn.setReadTimeout(5 * 1000);
                InputStream istream = urlConn.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(istream);
                } finally {
                    // The stream is closed even when decoding throws.
                    istream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Under AsyncTask's contract a cancelled task does not reach this method, so a
            // replaced download never overwrites the newer image; a null result leaves the view
            // unchanged.
            if(result != null) {
                if(imageCache != null)
                    imageCache.put(imageUrl, result);
                setImageBitmap(result);
            }
            // Cleared even on failure, so the next layout pass tries the download again.
            task = null;
        }

    }

}
