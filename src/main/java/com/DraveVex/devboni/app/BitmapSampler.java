/*
 * Decodes an image stream in two passes: the first reads only the image bounds, and the second
 * decodes pixels at a power-of-two sample size. The sample size is chosen so that both sides fit
 * within 1024 or within the smaller static texture limit. Between the passes the stream must be
 * rewound by reset.
 */
package com.DraveVex.devboni.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {
	/**
	 * Texture limits shared by every decode; a value of zero or less falls back to 1024.
	 */
	static int maxWidth = 0;
	static int maxHeight = 0;

	/**
	 * Returns appropriate bitmap sample size (power of 2) based on size of image
	 * and requested maximum width/height, limited by the maximum texture size.
	 */
	private static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
		int result = 1;
		int photoWidth = options.outWidth;
		int photoHeight = options.outHeight;
		int textureWidth = (BitmapSampler.maxWidth > 0 ? BitmapSampler.maxWidth : 1024);
		int textureHeight = (BitmapSampler.maxHeight > 0 ? BitmapSampler.maxHeight : 1024);
		maxWidth = (maxWidth > textureWidth ? textureWidth : maxWidth); 
		maxHeight = (maxHeight > textureHeight ? textureHeight : maxHeight);
	
		// Keeps doubling until both scaled sides fit. For example, a 3000x2000 photo with a 1024
		// limit goes from 1 to 2 (1500 is still too wide) and then to 4 (750x500), so the result
		// is 4.
		while ((photoHeight / result) > maxHeight || (photoWidth / result) > maxWidth)
			result *= 2;
	
		return result;
	}

	public static Bitmap decodeSampledBitmap(InputStream inputStream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, options);
		options.inSampleSize = computeSampleSize(options, 1024, 1024);
	
		options.inJustDecodeBounds = false;

		try {
			// If reset fails, only a warning is logged and the second decode still reads from
			// wherever the stream was left.
			inputStream.reset();
		} catch (IOException e) {
			Log.w("ImageUtils", "Attempt to reset image stream failed: " + e);
		}
	
		return BitmapFactory.decodeStream(inputStream, null, options);
	}
}
