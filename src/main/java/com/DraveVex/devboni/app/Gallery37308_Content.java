/*
 * Hosts a ViewPager whose adapter is built over this activity and the support fragment manager.
 * onCreate jumps to the start page and registers a wallpaper-changed receiver that onDestroy
 * unregisters. The options menu either flips overlayVisible and pushes it into every fragment the
 * adapter hands back, or streams the current page's asset file to WallpaperManager.
 * wallpaperPending stays set from that call until onWallpaperSet or an IOException clears it. Any
 * other item goes to the superclass.
 */
package com.DraveVex.devboni.app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Swipeable viewer of the gallery's photos, opened at the "index_position" photo.
 */
public final class Gallery37308_Content extends FragmentActivity {

	/**
	 * Starts true, so captions show until the first toggle; one toggle makes it false, a second
	 * makes it true again.
	 */
	boolean overlayVisible = true;
	// the scale type of each page's photo: the whole photo fits in the page
	int viewerOption = ImageView.ScaleType.FIT_CENTER.ordinal();
	boolean wallpaperPending = false;

	private ViewPager pager;
	private Gallery37308PagerAdapter adapter;
	private Gallery37308ContentWallpaperReceiver wallpaperReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer);

		adapter = new Gallery37308PagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// With no extra the viewer opens at page 0; the value is the grid position sent with the
		// intent.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		wallpaperReceiver = new Gallery37308ContentWallpaperReceiver(this);
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wallpaperReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.viewer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.show_hide_captions) {
			overlayVisible = !overlayVisible;
			// pages made later take the flag from newInstance, the live ones are told here
			for (int i = 0; i < adapter.getCount(); i++) {
				PhotoViewerFragment f = (PhotoViewerFragment) adapter.getFragment(i);
				// A null result is skipped, so only fragments the adapter returns are updated.
				if (f != null)
					f.setOverlayVisible(overlayVisible);
			}
			return true;
		}
		if (item.getItemId() == R.id.set_as_wallpaper) {
			String[] photoFiles = getResources().getStringArray(R.array.Gallery37308_photo_files);
			try {
				// The current page index doubles as the photo file index, for example page 4 sets
				// photoFiles[4].
				InputStream in = getAssets().open("Gallery37308/gallery_351333_340236_37308/" + photoFiles[pager.getCurrentItem()]);
				// the receiver reports the system's broadcast only while this is set
				wallpaperPending = true;
				WallpaperManager.getInstance(this).setStream(in);
				in.close();
			} catch (IOException e) {
				wallpaperPending = false;
				Log.w("Gallery37308_Content", "Setting wallpaper failed: " + e);
			}
			return true;
		}
		// Items other than the two handled above fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}

	void onWallpaperSet() {
		wallpaperPending = false;
	}
}
