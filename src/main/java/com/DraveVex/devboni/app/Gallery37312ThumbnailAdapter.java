package com.DraveVex.devboni.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Adapter to provide thumbnails in a GridView from an array of resources.
 */
public final class Gallery37312ThumbnailAdapter extends BaseAdapter {
	private Context context = null;
	private final LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	final Gallery37312 gallery;
	String[] photoFiles;
	int indexResId;
	Resources resources;

	/**
	 * Creates ThumbnailAdapter instance.
	 * 
	 * @param _gallery
	 *            Gallery activity owning the thumbnails.
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public Gallery37312ThumbnailAdapter(Gallery37312 _gallery, Context context) {
		gallery = _gallery;
		indexResId = R.array.Gallery37312_photo_index_files;
		resources = gallery.getResources();
		// The file list is read once here; getCount and getView index this array, so valid
		// positions run from zero to its length minus one.
		photoFiles = resources.getStringArray(indexResId);
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
	}
	
	/**
	 * Returns number of thumbnails.
	 */
	public final int getCount() {
		return photoFiles.length;
	}

	/**
	 * Returns item object (always null).
	 */
	public final Object getItem(int position) {
		return null;
	}

	/**
	 * Returns item id by position.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Returns View object to be displayed in a grid.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;

		// A negative position yields a null view.
		if (position >= 0) {
			if (convertView == null) {
				if (inflater != null)
					result = inflater.inflate(R.layout.index_grid_entry, parent, false);
	
				if (result != null) {
					Gallery37312ThumbnailHolder holder =
						new Gallery37312ThumbnailHolder();
					holder.thumbnail =
						(ImageView) result.findViewById(R.id.thumbnail); 
					// The square size is applied only when an entry is first inflated; recycled
					// entries keep the size they were created with.
					holder.thumbnail.setLayoutParams(
						new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));

					result.setTag(holder);
				}
			}
			else
				result = convertView;

			if (result != null) {
				final Gallery37312ThumbnailHolder holder =
					(Gallery37312ThumbnailHolder) result.getTag();
				if (holder != null && holder.thumbnail != null) {
					final String fullpath = "Gallery37312/gallery_351333_340236_37312/" + photoFiles[position];
					ImageViewBitmapCallback callback = new ImageViewBitmapCallback(holder.thumbnail, fullpath);
					// Tagging the view with its path before loading lets the callback drop a late
					// bitmap once the view has been reused for another position.
					holder.thumbnail.setTag(fullpath);
					BitmapDrawable thumbnail = 
						imageLoader.load(fullpath, callback);
					// A non-null drawable is ready at once; clearing the tag stops the pending
					// callback from replacing it.
					if (thumbnail != null) {
						holder.thumbnail.setImageDrawable(thumbnail);
						holder.thumbnail.setTag(null);
					}
				}
			}
		}

		return result;
	}
}
