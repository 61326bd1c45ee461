/*
 * Starts the gallery's photo viewer at the tapped thumbnail. It resolves the viewer class by name
 * and passes the grid position as the index_position extra, which the viewer reads with 0 as its
 * default.
 */
package com.DraveVex.devboni.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery37307ItemClickListener implements AdapterView.OnItemClickListener {
		
	/**
	 * The owning grid activity, used both as the intent's context and to start the viewer.
	 */
	final Gallery37307 gallery;

	Gallery37307ItemClickListener(Gallery37307 gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// If this class cannot be loaded, the exception is swallowed and the click opens
			// nothing.
			Class cls = Class.forName("com.DraveVex.devboni.app.Gallery37307_Content");
			Intent i = new Intent(gallery, cls);

			// CLEAR_TOP closes activities above an existing content activity instead of stacking
			// another copy.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// this is the index of the photo within the array of photos of this gallery
			i.putExtra("index_position", position);
			gallery.startActivity(i);
		} catch (ClassNotFoundException e) {
			// ignored
		}
	}
}
