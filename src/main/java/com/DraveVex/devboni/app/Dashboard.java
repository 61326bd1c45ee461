/*
 * Builds the start grid from four string-array resources that share one index per gallery.
 * onCreate reads the arrays and sizes a thumbnail layout adapter, then installs an inline adapter
 * whose getView builds or recycles an entry, fills its holder's texts and asks ImageLoader for the
 * thumbnail. A tap turns the entry's position into a class name from the galleries array and
 * starts that activity.
 */
package com.DraveVex.devboni.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * The app's start: one entry per gallery, each with its title, caption and thumbnail. Tapping an
 * entry opens its gallery.
 */
public final class Dashboard extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The entry count comes from titles.length, so captions, thumbnails and galleries need at
	 * least as many elements, or getView and onItemClick throw for the extra positions.
	 */
	private String[] titles;
	private String[] captions;
	private String[] thumbnails;
	private String[] galleries;
	private ThumbnailLayoutAdapter37310 layoutAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);

		Resources resources = getResources();
		titles = resources.getStringArray(R.array.dashboard_titles);
		captions = resources.getStringArray(R.array.dashboard_captions);
		thumbnails = resources.getStringArray(R.array.dashboard_thumbnails);
		galleries = resources.getStringArray(R.array.dashboard_galleries);
		layoutAdapter = new ThumbnailLayoutAdapter37310(this);
		layoutAdapter.setThumbnailSize(resources.getDimensionPixelSize(R.dimen.thumbnail_size));

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return titles.length;
			}

			public Object getItem(int position) {
				return titles[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled convertView already carries its holder tag; only new entries are
				// built by the layout adapter, and the cast on the next line relies on that tag.
				View entry = (convertView != null) ? convertView : layoutAdapter.createView(parent);
				CaptionViewHolder holder = (CaptionViewHolder) entry.getTag();
				holder.title.setText(titles[position]);
				holder.caption.setText(captions[position]);

				// Loaded as the gallery grids load their thumbnails.
				String assetPath = thumbnails[position];
				holder.thumbnail.setTag(assetPath);
				BitmapDrawable d = ImageLoader.getInstance(Dashboard.this)
					.load(assetPath, new ImageViewBitmapCallback(holder.thumbnail, assetPath));
				// A non-null result means the bitmap was ready at once, so it is shown now and the
				// path tag is cleared; otherwise the tag stays while the callback is pending.
				if (d != null) {
					holder.thumbnail.setImageDrawable(d);
					holder.thumbnail.setTag(null);
				}
				return entry;
			}
		});
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Example: position 2 starts the class named by galleries[2]; a name that does not
			// resolve lands in the catch and the tap opens nothing.
			startActivity(new Intent(this, Class.forName(galleries[position])));
		} catch (ClassNotFoundException e) {
			// ignored, as in the galleries' click listeners
		}
	}
}
