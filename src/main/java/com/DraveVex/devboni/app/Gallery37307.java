/*
 * onCreate reads the thumbnail size, wires the thumbnail adapter and the tap listener, registers
 * the grid for a context menu and registers a wallpaper-changed receiver that onDestroy
 * unregisters. The context menu item opens the chosen photo from this gallery's asset folder and
 * streams it to WallpaperManager. wallpaperPending marks the span from just before that call until
 * onWallpaperSet or an IOException clears it.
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
 * Thumbnail grid of the gallery. A tap opens the photo viewer at that photo, a long press offers
 * to set the photo as wallpaper.
 */
public final class Gallery37307 extends Activity {

	int thumbnailSize = 0;
	boolean wallpaperPending = false;

	private Gallery37307WallpaperReceiver wallpaperReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid);
		// set before the adapter inflates any entry
		thumbnailSize = getResources().getDimensionPixelSize(R.dimen.thumbnail_size);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Gallery37307ThumbnailAdapter(this, this));
		grid.setOnItemClickListener(new Gallery37307ItemClickListener(this));
		registerForContextMenu(grid);

		wallpaperReceiver = new Gallery37307WallpaperReceiver(this);
		// Registered for the activity's whole life; the unregister in onDestroy must stay paired
		// with this call.
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		getMenuInflater().inflate(R.menu.thumbnail, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		String[] photoFiles = getResources().getStringArray(R.array.Gallery37307_photo_files);
		try {
			// The grid position indexes the photo file array, so both must list photos in the same
			// order; for example, position 2 sets photoFiles[2] from this gallery's folder.
			InputStream in = getAssets().open("Gallery37307/gallery_351333_340236_37307/" + photoFiles[position]);
			// the receiver reports the system's broadcast only while this is set
			wallpaperPending = true;
			WallpaperManager.getInstance(this).setStream(in);
			in.close();
		} catch (IOException e) {
			wallpaperPending = false;
			Log.w("Gallery37307", "Setting wallpaper failed: " + e);
		}
		// Returns true even after a failure, so the selection counts as handled either way.
		return true;
	}

	/**
	 * Ends the pending span opened in onContextItemSelected.
	 */
	void onWallpaperSet() {
		wallpaperPending = false;
	}
}
