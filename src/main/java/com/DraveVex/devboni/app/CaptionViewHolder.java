/*
 * Caches one entry's three views; they start null, so whatever builds the entry view must fill
 * them and set the holder as its tag before getView reads them.
 */
package com.DraveVex.devboni.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a dashboard entry, kept as the entry's tag.
 */
final class CaptionViewHolder {
	TextView title = null;
	TextView caption = null;
	ImageView thumbnail = null;
}
