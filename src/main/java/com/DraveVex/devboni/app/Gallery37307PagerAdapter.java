/*
 * Turns each position of a swipeable viewer into a PhotoViewerFragment built from the same index
 * of the gallery's photo file, title and caption arrays, passing along the content screen's
 * overlay visibility and viewer option. instantiateItem records a weak reference per position and
 * destroyItem clears it, so getFragment lets the parent reach a live page without keeping it
 * alive.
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

public final class Gallery37307PagerAdapter extends FragmentStatePagerAdapter {
	
	final Gallery37307_Content content;
	
	// keep a reference of active fragments
	private Map fragmentRefs = new HashMap();

	public Gallery37307PagerAdapter(Gallery37307_Content content, FragmentManager fm) {
		super(fm);
		
		this.content = content;
	}
	
	/**
	 * Returns null when the position was never instantiated, or when its reference was cleared by
	 * destroyItem or by garbage collection.
	 */
	public Fragment getFragment(int position) {
		WeakReference wf = (WeakReference) fragmentRefs.get(position);
		return (wf != null) ? (Fragment) wf.get() : null;	
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container,position, object);
		WeakReference wf = (WeakReference) fragmentRefs.get(position);
		if (wf != null) {
			wf.clear();
		}
	}

	@Override
	public int getCount() {
		Resources r = content.getResources();
		// The count comes from the file array alone, so the title and caption arrays must be at
		// least as long or getItem throws when indexing them.
		return r.getStringArray(R.array.Gallery37307_photo_files).length;
	}

	@Override
	public Fragment getItem(int position) {
		PhotoViewerFragment pvf = null;
		Resources r = content.getResources();
		if (r != null) {
			String[] photoFiles = r.getStringArray(R.array.Gallery37307_photo_files);
			String[] photoTitles = r.getStringArray(R.array.Gallery37307_photo_titles);
			String[] photoCaptions = r.getStringArray(R.array.Gallery37307_photo_captions);

			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				String path = "Gallery37307/gallery_351333_340236_37307/" + photoFiles[position];
				pvf = PhotoViewerFragment.newInstance(path, photoTitles[position], photoCaptions[position], content.overlayVisible, content.viewerOption);
			}
		}
		
		return pvf;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object f = super.instantiateItem(container, position);
		
		// keep a ref to this Fragment where we can access it from the parent
        if (f != null) {
            PhotoViewerFragment pvfrag = (PhotoViewerFragment) f;
            WeakReference wf = (WeakReference) fragmentRefs.get(position);
            if (wf != null) {
            	// A reference left by an earlier page at this position is cleared before the new
            	// one replaces it.
            	wf.clear();
            }           
            fragmentRefs.put(position, new WeakReference(pvfrag));
        }
        return f;
	}
}
