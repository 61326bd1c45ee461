package com.DraveVex.devboni.app;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * ImageView-specific implementation of a BitmapCallback interface
 * used by ImageLoader.
 */
public final class ImageViewBitmapCallback
	implements BitmapCallback {
	/**
	 * A soft reference keeps a pending load from holding the view alive.
	 */
	private final SoftReference viewRef;
	private final String cacheKey;

	/**
	 * Constructor.
	 * 
	 * @param view Reference to target ImageView object.
	 * @param key Reference to a bitmap cache key.
	 */
	public ImageViewBitmapCallback(ImageView view, final String key) {
		viewRef = new SoftReference(view);
		cacheKey = key;
	}

	/**
	 * Implementation of a BitmapCallback interface. To be called when
	 * loading of a bitmap is complete.
	 */
	@Override
	public final void onBitmapLoaded(BitmapDrawable bitmap) {
		final ImageView view = (ImageView) viewRef.get();
		
		if (view != null) {
			final Object tag = view.getTag();
			String key = null;
			
			// The bitmap is applied only while the view's tag is still a string equal, ignoring
			// case, to this key. A null or other tag means the view was reused or already filled,
			// so the bitmap is dropped.
			if (tag instanceof String) {
				key = (String) tag;
	
				if (key.equalsIgnoreCase(cacheKey)) {
					view.setImageDrawable(bitmap);
					view.setTag(null);
				}
			}
		}
	}
}
