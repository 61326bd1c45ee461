/*
 * Single-method callback through which a loaded bitmap drawable reaches the code that asked for
 * it.
 */
package com.DraveVex.devboni.app;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a bitmap that ImageLoader has loaded, on the main thread.
 */
public interface BitmapCallback {
	void onBitmapLoaded(BitmapDrawable bitmap);
}
