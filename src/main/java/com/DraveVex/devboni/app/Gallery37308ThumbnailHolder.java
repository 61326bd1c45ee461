/*
 * Caches a grid cell's thumbnail ImageView so getView skips findViewById on reuse.
 */
package com.DraveVex.devboni.app;

import android.widget.ImageView;

final class Gallery37308ThumbnailHolder {
   ImageView thumbnail = null;
}
