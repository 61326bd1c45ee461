/*
 * Shows a long success toast and calls the content screen's onWallpaperSet when a broadcast
 * arrives while that screen's wallpaperPending flag is set; otherwise the broadcast does nothing.
 */
package com.DraveVex.devboni.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery37307ContentWallpaperReceiver extends BroadcastReceiver {

	final Gallery37307_Content content;
	
	Gallery37307ContentWallpaperReceiver(Gallery37307_Content content) {
		this.content = content;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (content.wallpaperPending) {
			Toast.makeText(context, 
					R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show(); 
			content.onWallpaperSet();
		}
	}
}
