/*
 * Feeds a grid of thumbnails, one per entry of the gallery's index-file resource array. getView
 * reuses recycled cells through a holder stored as the view's tag and sizes each new image to the
 * gallery's square thumbnail size. It then asks the shared ImageLoader for the asset. A bitmap
 * that is ready at once is shown directly; otherwise the ImageViewBitmapCallback is left to finish
 * the load while the asset path set as the image's tag marks it pending.
 */
package com.DraveVex.devboni.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery37309ThumbnailAdapter extends BaseAdapter {
	
	final Gallery37309 gallery;
	
	private ImageLoader imageLoader = null;
	private final LayoutInflater inflater;
	
	int indexFilesRes; 
	Resources resources;
    String[] indexFiles;
    private Context context;
    
    public Gallery37309ThumbnailAdapter(Gallery37309 gallery, Context context) {
    	this.gallery = gallery;
    	this.indexFilesRes = R.array.Gallery37309_photo_index_files; 	
		this.resources = gallery.getResources();
		this.indexFiles = resources.getStringArray(indexFilesRes);
        this.context = context;
        inflater = LayoutInflater.from(context);
        
        imageLoader = ImageLoader.getInstance(context);
    }

    public int getCount() {
		return indexFiles.length;
    }

    /**
     * Returns null for every position, so callers must work from the position rather than the
     * item.
     */
    public Object getItem(int i) {
    	return null;
    }

    public long getItemId(int i) {
    	return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        
    	View thumbView = null;

    	if (position >= 0) {
    		// Make an ImageView to show a thumbnail
            if (convertView == null) {
    	    	if (inflater != null) {
    	        	thumbView = inflater.inflate(R.layout.index_grid_entry, parent, false);
    	        	if (thumbView != null) {
    	        		Gallery37309ThumbnailHolder holder = new Gallery37309ThumbnailHolder();
    	        		holder.thumbnail = (ImageView) thumbView.findViewById(R.id.thumbnail);
    	        		// Only newly inflated cells get these layout params; a recycled cell keeps
    	        		// the size it was given when first inflated.
    	        		holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
    	        		
    	        		thumbView.setTag(holder);      	
    	        	}
    	    	}
    		} else {
    			thumbView = convertView;    			
    		}
            
    		if (thumbView != null) {
    			Gallery37309ThumbnailHolder holder = (Gallery37309ThumbnailHolder) thumbView.getTag();
		        if (holder != null && holder.thumbnail != null) {
			        // The asset path joins this gallery's fixed asset folder with the index-file
			        // name at this position.
			        String assetPath = "Gallery37309/gallery_351333_340236_37309/" + indexFiles[position];
		        	ImageViewBitmapCallback cb = new ImageViewBitmapCallback(holder.thumbnail, assetPath);
		        	 
		        	// the tag marks a pending load; it is cleared when the bitmap is available at once
		        	holder.thumbnail.setTag(assetPath);
		        	BitmapDrawable d = imageLoader.load(assetPath, cb);
		        	if (d != null) {
		        		holder.thumbnail.setImageDrawable(d);
		        		holder.thumbnail.setTag(null);
		        	}
		        }
    		}      	   
    	}
        // A negative position, or an inflater that yields no view, leaves thumbView null, and that
        // null is returned.
        return thumbView;
    }
}
