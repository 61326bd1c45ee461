/*
 * Base for factories of dashboard entries. It fixes the entry layout and the ids of the title,
 * caption and thumbnail views, and keeps an inflater made from the given context. Subclasses only
 * have to implement createView.
 */
package com.DraveVex.devboni.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the inflater, the layout and the view ids from which subclasses build dashboard entries.
 */
public abstract class ThumbnailLayoutAdapter {
	protected final LayoutInflater inflater;
	protected final int layoutResId = R.layout.dashboard_entry;
	protected final int titleViewId = R.id.title;
	protected final int captionViewId = R.id.caption;
	protected final int imageViewId = R.id.thumbnail;

	/**
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public ThumbnailLayoutAdapter(Context context) {
		// Made once and shared by every createView call.
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns a new entry view whose tag is its CaptionViewHolder.
	 *
	 * @param parent The parent view grid.
	 */
	public abstract View createView(ViewGroup parent);
}
