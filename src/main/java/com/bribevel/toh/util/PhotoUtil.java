/*
 * Scales bitmaps and encodes them as Base64 JPEG text. createScaledBitmap sets a source and a
 * destination rectangle according to ScalingLogic and draws one into the other with filtering on a
 * new bitmap. getBase64OfImage compresses the bitmap at quality 80 and encodes the result on a
 * single line.
 */
package com.bribevel.toh.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放与Base64编码
 */
public class PhotoUtil {

	/** CROP：铺满目标并裁掉多余部分；FIT：整张放入目标 */
	public enum ScalingLogic {
		CROP, FIT
	}

	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight,
			ScalingLogic scalingLogic) {
		int srcWidth = unscaledBitmap.getWidth();
		int srcHeight = unscaledBitmap.getHeight();
		Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
		Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
		float srcAspect = (float) srcWidth / srcHeight;
		float dstAspect = (float) dstWidth / dstHeight;
		// CROP keeps the output at dstWidth×dstHeight and trims the source's wider side around its
		// centre; e.g. 400×300 into 200×200 takes source columns 50–350.
		if (scalingLogic == ScalingLogic.CROP) {
			if (srcAspect > dstAspect) {
				int width = (int) (srcHeight * dstAspect);
				srcRect = new Rect((srcWidth - width) / 2, 0, (srcWidth + width) / 2, srcHeight);
			} else {
				int height = (int) (srcWidth / dstAspect);
				srcRect = new Rect(0, (srcHeight - height) / 2, srcWidth, (srcHeight + height) / 2);
			}
		} else if (srcAspect > dstAspect) {
			dstRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
		} else {
			dstRect = new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
		}
		// Sizes must be positive: a side that truncates to 0 makes createBitmap throw.
		Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
		new Canvas(scaledBitmap).drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}

	public static String getBase64OfImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
