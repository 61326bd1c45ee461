/*
 * Opens this gallery's content activity when a grid cell is tapped and passes the tapped position
 * as the "index_position" extra.
 */
package com.DraveVex.devboni.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to set starting image when grid item is clicked.
 */
final class Gallery37311ItemClickListener
	implements AdapterView.OnItemClickListener {
	final Gallery37311 gallery;

	Gallery37311ItemClickListener(Gallery37311 _gallery) {
		gallery = _gallery;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view,
		int position, long id) {
		try {
			Intent startIntent = null;
			// The class is resolved by name at runtime; if lookup fails, the exception is
			// swallowed and nothing opens.
			Class activity =
				Class.forName("com.DraveVex.devboni.app.Gallery37311_Content");
			
			startIntent = new Intent(gallery, activity);
			// CLEAR_TOP reuses an existing instance of that activity instead of stacking another
			// copy.
			startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startIntent.putExtra("index_position", position);
			gallery.startActivity(startIntent);
		} catch (ClassNotFoundException e) {}
	}
}
