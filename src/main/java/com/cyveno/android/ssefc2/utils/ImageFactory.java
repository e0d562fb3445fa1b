/*
 * Decodes an image file at a power-of-two sample size, after first reading only its bounds, so the
 * bitmap fits within pixelW by pixelH.
 */
package com.cyveno.android.ssefc2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按比例缩小图片: 解码时取样, 使宽不超过 pixelW, 高不超过 pixelH.
 */
public class ImageFactory {

	public static Bitmap ratio(String imgPath, int pixelW, int pixelH) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		int sample = 1;
		// Doubles the sample until both sides fit: a 4000x3000 image into 1000x1000 tries 1 and 2,
		// then stops at 4, giving 1000x750.
		while (options.outWidth / sample > pixelW || options.outHeight / sample > pixelH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(imgPath, options);
	}

}
