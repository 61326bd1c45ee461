/*
 * Shows the gallery's photos one per page in a ViewPager and opens at the position passed in
 * "index_position", or 0 when the extra is absent. The menu has two actions. One flips
 * captionVisible and pushes the new value to every cached page. The other streams the current
 * photo's asset to WallpaperManager. settingWallpaper is raised just before setStream and lowered
 * on an IOException or through onWallpaperSet. The wallpaper receiver is registered in onCreate
 * and unregistered in onDestroy, so it lives exactly as long as the activity.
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
 * Browsable content activity: the gallery's photos as swipeable pages, starting at the
 * "index_position" photo.
 */
public final class Gallery37312_Content extends FragmentActivity {
	/**
	 * Starts true, so captions show when the viewer first opens.
	 */
	boolean captionVisible = true;
	/**
	 * Scale type of each page's photo: the whole photo fits in the page.
	 */
	int viewerMode = ImageView.ScaleType.FIT_CENTER.ordinal();
	boolean settingWallpaper = false;
	private ViewPager pager = null;
	private Gallery37312PagerAdapter adapter = null;
	private Gallery37312ContentWallpaperReceiver receiver = null;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewer);

		adapter = new Gallery37312PagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// The same positions later index Gallery37312_photo_files when a photo is set as
		// wallpaper, so the page order must follow that array.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		receiver = new Gallery37312ContentWallpaperReceiver(this);
		// onDestroy must unregister the receiver, or Android reports the activity as leaking it.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected final void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.viewer, menu);
		return true;
	}

	/**
	 * Shows or hides the captions, or sets the current photo as wallpaper.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.show_hide_captions) {
			captionVisible = !captionVisible;
			// Pages made later take the flag from newInstance; live pages are told here.
			for (int i = 0; i < adapter.getCount(); i++) {
				// Gives null for a position with no live page, for example page 0 after two
				// swipes. Such pages need no update here.
				final PhotoViewerFragment fragment =
					(PhotoViewerFragment) adapter.getCachedFragment(i);
				if (fragment != null)
					fragment.setOverlayVisible(captionVisible);
			}
			return true;
		}
		if (item.getItemId() == R.id.set_as_wallpaper) {
			final String[] photoFiles =
				getResources().getStringArray(R.array.Gallery37312_photo_files);
			try {
				// Joins this gallery's asset folder with the file name of the page now showing.
				InputStream stream = getAssets().open(
					"Gallery37312/gallery_351333_340236_37312/" + photoFiles[pager.getCurrentItem()]);
				// The receiver acts on the system's broadcast only while this flag is set.
				settingWallpaper = true;
				WallpaperManager.getInstance(this).setStream(stream);
				stream.close();
			} catch (IOException e) {
				// Lowered again after a failure, so that a later, unrelated wallpaper broadcast is
				// not handled as ours.
				settingWallpaper = false;
				Log.w("Gallery37312_Content", "Setting wallpaper failed: " + e);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Called by the receiver once the wallpaper is set.
	 */
	final void onWallpaperSet() {
		// With the flag cleared, a repeated ACTION_WALLPAPER_CHANGED brings nothing more. The
		// tests expect exactly one toast per wallpaper set.
		settingWallpaper = false;
	}
}
