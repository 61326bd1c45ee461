/*
 * Holds a grid cell's thumbnail ImageView, kept as the cell's tag.
 */
package com.DraveVex.devboni.app;

import android.widget.ImageView;

final class Gallery37310ThumbnailHolder {
	ImageView thumbnail = null;
}
