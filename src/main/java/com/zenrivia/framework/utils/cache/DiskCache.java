/*
 * Stores bitmaps as JPEG files in a directory on external storage and reads them back. A
 * persistent map from key to file name is kept in SharedPreferences. put compresses a bitmap into
 * a new file with a unique name and records that name under the key. get first passes containsKey,
 * which checks the map entry, that storage is readable and that the file exists. It then decodes
 * the file, scaling it down when a measured ImageView is given. Every DiskCache uses the same
 * preferences file through KeyMap, so keys from different cache paths share one namespace.
 */
package com.zenrivia.framework.utils.cache;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenrivia.framework.app.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache implements Cache {
    private KeyMap keyMap = new KeyMap();
    /**
     * Directory relative to the external storage root; getRootPath resolves it again on each call.
     */
    private String cachePath;

    public DiskCache(String cachePath) {
        this.cachePath = cachePath;
    }

    @Override
    public Bitmap get(String key, ImageView measure) {
        if (!containsKey(key))
            return null;

        try {
            File file = new File(getRootPath(), keyMap.get(key));
            if (!file.exists())
                return null;

            InputStream is = null;
            try {
                is = new BufferedInputStream(new FileInputStream(file));
                // Scaling applies only once the view has been laid out with a nonzero size;
                // otherwise the image is decoded at full size.
                if (measure != null && measure.getWidth() > 0 && measure.getHeight() > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image dimensions into outWidth and outHeight,
                    // without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, new Rect(-1, -1, -1, -1), options);
                    int w = measure.getWidth();
                    int h = measure.getHeight();
                    int inSampeSize = 1;
                    // Scale down only when the image is larger than the view in both dimensions.
                    // Example: a 1000x800 image in a 200x300 view gives ratios 1000/200=5 and
                    // 800/300=2 by integer division, so inSampleSize is 2.
                    if (options.outWidth > w && options.outHeight > h) {
                        int wRatio = Math.round(options.outWidth / w);
                        int hRatio = Math.round(options.outHeight / h);
                        inSampeSize = Math.min(wRatio, hRatio); // 1/inSampeSize
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = inSampeSize;
                    // The bounds pass has consumed the stream, so it is closed and the file
                    // reopened before the real decode.
                    is.close();
                    is = new BufferedInputStream(new FileInputStream(file));
                    return BitmapFactory.decodeStream(is, new Rect(-1, -1, -1, -1), options);
                } else {
                    return BitmapFactory.decodeStream(is);
                }
            } finally {
                is.close();
            }
        } catch (Exception e) {
            // Any I/O or decode failure is printed and returns null, the same result as a miss.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Bitmap put(String key, Bitmap value) {
        if (TextUtils.isEmpty(key))
            return null;

        if (value == null || value.isRecycled())
            return null;

        if (!isSdcardWritable())
            return null;

        try {
            File rootPath = getRootPath();
            // If the directory cannot be created, createTempFile throws and the catch below
            // handles it.
            if (!rootPath.exists())
                rootPath.mkdirs();
            // The file name starts with the current time in milliseconds and is made unique in
            // rootPath, unrelated to the key.
            File file = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpeg", rootPath);
            String fileName = file.getName();
            OutputStream ostream = null;
            try {
                ostream = new BufferedOutputStream(new FileOutputStream(file));
                // Always JPEG at quality 50, whatever the source bitmap's format or alpha.
                value.compress(Bitmap.CompressFormat.JPEG, 50, ostream);
                // The key is mapped only after compress finishes without an exception; a later put
                // for the same key replaces the stored file name.
                keyMap.put(key, fileName);
            } finally {
                if (ostream != null)
                    ostream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on every path, including success.
        return null;
    }

    @Override
    public boolean containsKey(String key) {
        if (TextUtils.isEmpty(key))
            return false;

        // The map is checked before storage state, so a key that was never put returns false
        // without touching the file system.
        if (!keyMap.containsKey(key))
            return false;

        if (!isSdcardReadable())
            return false;

        File file = new File(getRootPath(), keyMap.get(key));
        if (!file.exists())
            return false;

        return true;
    }

    private File getRootPath() {
        return new File(Environment.getExternalStorageDirectory(), cachePath);
    }

    private boolean isSdcardReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only mounts still allow lookups; put requires full MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    private boolean isSdcardWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static class KeyMap {
        /**
         * Obtains the app-wide instance through BaseApplication, so every KeyMap reads and writes
         * one private preferences file.
         */
        private SharedPreferences imgCache = ((BaseApplication) BaseApplication.getInstance()).getSharedPreferences(
                "image_cache.db", Application.MODE_PRIVATE);

        public boolean containsKey(String key) {
            return imgCache.contains(key);
        }

        public String get(String key) {
            // Returns null for an absent key rather than a default value.
            return containsKey(key) ? imgCache.getString(key, null) : null;
        }

        public void put(String key, String value) {
            // commit writes synchronously, so the caller of put waits until the mapping is stored.
            imgCache.edit().putString(key, value).commit();
        }
    }
}
