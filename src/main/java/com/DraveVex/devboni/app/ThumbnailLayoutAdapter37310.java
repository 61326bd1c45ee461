package com.DraveVex.devboni.app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds grid entries from the inflater, layout and view ids held by the base class, optionally
 * forcing a square thumbnail size.
 */
public final class ThumbnailLayoutAdapter37310 extends ThumbnailLayoutAdapter {
	private int thumbnailSize = 0;

	/**
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public ThumbnailLayoutAdapter37310(Context context) {
		super(context);
	}
	
	/**
	 * Returns view designated for image thumbnail with dimensions
	 * matching those specified via setThumbnailSize method.
	 * 
	 * @param parent The parent view grid.
	 */
	@Override
	public final View createView(ViewGroup parent) {
		View result = inflater.inflate(layoutResId, parent, false);
		if (result != null) {
			CaptionViewHolder holder = new CaptionViewHolder();
			holder.title = (TextView) result.findViewById(titleViewId);
			holder.caption = (TextView) result.findViewById(captionViewId);
			holder.thumbnail = (ImageView) result.findViewById(imageViewId);

			// A size of zero, the default, keeps the dimensions given by the layout.
			if (thumbnailSize != 0) {
				// The type of dashboard_selector must match the branch: an ImageView in layouts
				// that have a thumbnail, a LinearLayout otherwise, or the cast fails.
				if (holder.thumbnail != null) {
					holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(
						thumbnailSize, thumbnailSize, Gravity.CENTER));
			
					ImageView selectorImage =
						(ImageView) result.findViewById(R.id.dashboard_selector);
					if (selectorImage != null)
						selectorImage.setLayoutParams(new FrameLayout.LayoutParams(
							thumbnailSize, thumbnailSize, Gravity.CENTER));
				}
				else {
					LinearLayout selectorLayout =
						(LinearLayout) result.findViewById(R.id.dashboard_selector);
					if (selectorLayout != null) {
						LinearLayout.LayoutParams selectorParams =
							new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
						selectorParams.gravity = Gravity.CENTER;
						selectorLayout.setLayoutParams(selectorParams);
					}
				}
			}

			result.setTag(holder);			
		}
		
		return result;
	}

	/**
	 * Sets dimension of thumbnail image. Sets
	 * width and height of image thumbnail to value of a thumbnailSize to be
	 * applied to image thumbnails consecutively until this function called
	 * again to change thumbnailSize value. By default value of thumbnailSize is zero.
	 * 
	 * @param thumbnailSize
	 *            Value to be set as width and height of thumbnail.
	 */
	public final void setThumbnailSize(int thumbnailSize) {
		// Affects only views created after this call; existing entries keep their size.
		this.thumbnailSize = thumbnailSize;		
	}
}
