/*
 * Shows a long success toast and calls the gallery's onWallpaperSet when a broadcast arrives while
 * the gallery's wallpaperPending flag is set; otherwise the broadcast does nothing.
 */
package com.DraveVex.devboni.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery37309WallpaperReceiver extends BroadcastReceiver {
	
	final Gallery37309 gallery;
	
	Gallery37309WallpaperReceiver(Gallery37309 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperPending) {
			Toast.makeText(context, 
					R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show(); 
			gallery.onWallpaperSet();
		}
	}
}
