/*
 * Decodes asset images through BitmapSampler on one worker thread and caches the bitmaps by asset
 * path. On a cache hit, load answers at once. On a miss it queues a decode and returns null. The
 * cache write and the callback then happen together in a single main-thread post. Decodes run one
 * at a time in the order they were asked for. A path asked for twice before its first decode
 * finishes is decoded twice.
 */
package com.DraveVex.devboni.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads sampled bitmaps from the app's assets off the main thread and keeps them cached by asset
 * path. One loader is shared by the whole app.
 */
public final class ImageLoader {
	private static ImageLoader instance = null;

	private final Context context;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	// Read and written on the main thread only.
	private final Map cache = new HashMap();

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader(context.getApplicationContext());
		return instance;
	}

	/**
	 * Returns the drawable at once when the asset is cached. Otherwise returns null, decodes the
	 * asset in the background, caches it and hands it to callback on the main thread.
	 */
	public BitmapDrawable load(final String assetPath, final BitmapCallback callback) {
		Bitmap cached = (Bitmap) cache.get(assetPath);
		if (cached != null)
			return new BitmapDrawable(context.getResources(), cached);

		final Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			public void run() {
				Bitmap decoded = null;
				try {
					InputStream in = context.getAssets().open(assetPath);
					try {
						// If the open or the decode fails, or the sampler returns null, nothing is
						// posted and the callback is never called.
						decoded = BitmapSampler.decodeSampledBitmap(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.w("ImageLoader", "Cannot load " + assetPath + ": " + e);
				}

				final Bitmap bitmap = decoded;
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						public void run() {
							// The cache is written here, on the main thread, so load's lookup
							// never races the worker.
							cache.put(assetPath, bitmap);
							callback.onBitmapLoaded(new BitmapDrawable(context.getResources(), bitmap));
						}
					});
				}
			}
		});
		return null;
	}
}
