package com.DraveVex.devboni.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Broadcast receiver to receive notification when wallpaper is set.
 */
final class Gallery37311WallpaperReceiver extends BroadcastReceiver {
	final Gallery37311 gallery;
	Gallery37311WallpaperReceiver(Gallery37311 _gallery) {
		gallery = _gallery;
	}
	
	/**
	 * Shows notification that wallpaper was set.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Acts only while the gallery's settingWallpaper flag is set; broadcasts at other times
		// show no toast and do not call onWallpaperSet.
		if (gallery.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully,
				Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
		}
	}
}
