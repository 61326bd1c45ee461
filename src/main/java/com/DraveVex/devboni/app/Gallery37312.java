/*
 * Taps go to the gallery's item click listener, and a long press opens a context menu whose item
 * sets the pressed photo as wallpaper. A wallpaper-changed receiver lives from onCreate to
 * onDestroy. settingWallpaper is raised just before the photo is streamed to WallpaperManager and
 * lowered by onWallpaperSet or by an IOException.
 */
package com.DraveVex.devboni.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Activity showing the thumbnails of the gallery in a grid.
 */
public final class Gallery37312 extends Activity {
	/**
	 * Stays 0 until onCreate reads the dimension resource in pixels.
	 */
	int thumbnailSize = 0;
	boolean settingWallpaper = false;
	private Gallery37312WallpaperReceiver receiver = null;

	/**
	 * Builds the grid; the thumbnail size is set before any entry is inflated.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);

		final GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Gallery37312ThumbnailAdapter(this, this));
		grid.setOnItemClickListener(new Gallery37312ItemClickListener(this));
		registerForContextMenu(grid);

		receiver = new Gallery37312WallpaperReceiver(this);
		// The unregister in onDestroy must stay paired with this registration.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected final void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
		ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.thumbnail, menu);
	}

	/**
	 * Sets the long-pressed photo as wallpaper.
	 */
	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		final int position =
			((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		final String[] photoFiles =
			getResources().getStringArray(R.array.Gallery37312_photo_files);
		try {
			// The path is the gallery folder plus photoFiles[position], so the grid and the file
			// array must share one order; a long press on position 0 sets the first listed file.
			InputStream stream =
				getAssets().open("Gallery37312/gallery_351333_340236_37312/" + photoFiles[position]);
			// The receiver acts on the system's broadcast only while this flag is set.
			settingWallpaper = true;
			WallpaperManager.getInstance(this).setStream(stream);
			stream.close();
		} catch (IOException e) {
			settingWallpaper = false;
			Log.w("Gallery37312", "Setting wallpaper failed: " + e);
		}
		// Returns true whether or not the wallpaper was set, so the selection is always treated as
		// handled.
		return true;
	}

	/**
	 * Called by the receiver once the wallpaper is set.
	 */
	final void onWallpaperSet() {
		settingWallpaper = false;
	}
}
