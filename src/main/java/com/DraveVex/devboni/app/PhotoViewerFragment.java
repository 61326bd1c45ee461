/*
 * Builds one viewer page entirely from its arguments Bundle. newInstance stores the path, the
 * title, the caption, the overlay flag and a scale-type ordinal. onCreateView reads these back to
 * decode the photo synchronously through BitmapSampler, fill the texts and show or hide the
 * overlay. setOverlayVisible writes the flag into the same arguments, so later recreations read
 * the current value.
 */
package com.DraveVex.devboni.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the photo viewer: the photo, with its title and caption over it while they are
 * visible. Its values are kept in the arguments, so that the pager can restore it.
 */
public final class PhotoViewerFragment extends Fragment {
	private static final String PATH = "path";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String OVERLAY_VISIBLE = "overlayVisible";
	private static final String VIEWER_MODE = "viewerMode";

	/**
	 * @param viewerMode Ordinal of the ImageView.ScaleType applied to the photo.
	 */
	public static PhotoViewerFragment newInstance(String path, String title, String caption,
		boolean overlayVisible, int viewerMode) {
		Bundle args = new Bundle();
		args.putString(PATH, path);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(OVERLAY_VISIBLE, overlayVisible);
		args.putInt(VIEWER_MODE, viewerMode);

		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_page, container, false);
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		// Indexes ScaleType.values(), so the value must be a ScaleType ordinal; anything outside
		// that range throws ArrayIndexOutOfBoundsException. The viewer passes FIT_CENTER.
		photo.setScaleType(ImageView.ScaleType.values()[args.getInt(VIEWER_MODE)]);
		try {
			// Decoded on the main thread while the view is built. A failed open only logs, which
			// leaves a page with its title and caption but no photo.
			InputStream in = getActivity().getAssets().open(args.getString(PATH));
			try {
				photo.setImageBitmap(BitmapSampler.decodeSampledBitmap(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w("PhotoViewerFragment", "Cannot load " + args.getString(PATH) + ": " + e);
		}
		((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) page.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		showOverlay(page, args.getBoolean(OVERLAY_VISIBLE));
		return page;
	}

	/**
	 * Shows or hides the title and caption of this page, now and when its view is made again.
	 */
	public void setOverlayVisible(boolean visible) {
		// The arguments are written first because getView() is null while the page has no view; in
		// that case the stored flag is all that matters.
		getArguments().putBoolean(OVERLAY_VISIBLE, visible);
		if (getView() != null)
			showOverlay(getView(), visible);
	}

	private static void showOverlay(View page, boolean visible) {
		// GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
		page.findViewById(R.id.overlay).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
