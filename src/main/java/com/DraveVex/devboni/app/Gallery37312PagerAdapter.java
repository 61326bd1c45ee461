/*
 * Supplies a view pager with one photo viewer fragment per entry in this gallery's photo file
 * array. Each fragment takes the matching title and caption plus the content activity's caption
 * visibility and viewer mode. The state-saving base adapter creates pages through getItem.
 * instantiateItem records each returned fragment in a position-keyed map of weak references, so
 * getCachedFragment can reach a live page without keeping it alive. destroyItem clears that
 * reference when the page is torn down.
 */
package com.DraveVex.devboni.app;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery37312PagerAdapter extends FragmentStatePagerAdapter {
	final Gallery37312_Content content;
	/**
	 * Keys are boxed Integer positions and values are WeakReference wrappers; cleared wrappers
	 * stay in the map, so getCachedFragment then returns null.
	 */
	private Map fragments = new HashMap();

	/**
	 * Creates image pager adapter object.
	 * 
	 * @param _content
	 *            Instance of browsable content activity.
	 * @param fm
	 *            Instance of FragmentManager.
	 */
	public Gallery37312PagerAdapter(Gallery37312_Content _content, FragmentManager fm) {
		super(fm);
		content = _content;
	}

	public final Fragment getCachedFragment(int position) {
		Fragment fragment = null;
		WeakReference ref = (WeakReference) fragments.get(position);

		if (ref != null)
			fragment = (Fragment) ref.get();
	
		return fragment;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		final WeakReference ref = (WeakReference) fragments.get(position);
	
		if (ref != null)
			ref.clear();
	}
	
	/**
	 * Returns total number of photographs.
	 */
	public final int getCount() {
		// Re-reads the file array on every call; the title and caption arrays must be at least
		// this long because getItem indexes all three by the same position.
		return content.getResources().getStringArray(R.array.Gallery37312_photo_files).length;
	}

	/**
	 * Returns photo fragment to display.
	 */
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		Resources resources = content.getResources();
		
		if (resources != null) {
			final String[] photoFiles =
				resources.getStringArray(R.array.Gallery37312_photo_files);
			final String[] photoTitles =
				resources.getStringArray(R.array.Gallery37312_photo_titles);
			final String[] photoCaptions =
				resources.getStringArray(R.array.Gallery37312_photo_captions);
	
			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				final String fullpath = "Gallery37312/gallery_351333_340236_37312/" + photoFiles[position];
				fragment =
					PhotoViewerFragment.newInstance(fullpath, photoTitles[position],
						photoCaptions[position], content.captionVisible, content.viewerMode);
			}
		}

		return fragment;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		if (obj != null) {
			PhotoViewerFragment frag = (PhotoViewerFragment) obj;
			WeakReference ref = (WeakReference) fragments.get(position);
	
			if (ref != null)
				ref.clear();
	
			fragments.put(position, new WeakReference(frag));
		}
	
		return obj;
	}


}
