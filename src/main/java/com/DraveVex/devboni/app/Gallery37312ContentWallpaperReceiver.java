package com.DraveVex.devboni.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Broadcast receiver to receive notification when wallpaper is set.
 */
final class Gallery37312ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery37312_Content content;
	Gallery37312ContentWallpaperReceiver(Gallery37312_Content _content) {
		content = _content;
	}
	
	/**
	 * Shows notification that wallpaper was set.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Acts only while the content activity's settingWallpaper flag is set; broadcasts at other
		// times show no toast and do not call onWallpaperSet.
		if (content.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully,
				Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
		}
	}
}
