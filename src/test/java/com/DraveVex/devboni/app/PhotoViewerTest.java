/*
 * Robolectric tests of the photo viewer in all six galleries, each opened by tapping its grid.
 * They cover the opening position, page content and FIT_CENTER scaling, caption toggling on live
 * and later pages, wallpaper from the menu, null from the adapters for destroyed positions, and
 * BitmapSampler's power-of-two sample sizes. The page helper finds a position's live page by its
 * left edge, not by its child index.
 */
package com.DraveVex.devboni.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
	/** The viewer of gallery n, opened from its grid at the given photo. */
	private static Activity viewer(int n, int position) throws Exception {
		return Screens.tap(Screens.gallery(n), position);
	}

	private static ViewPager pager(Activity viewer) {
		return (ViewPager) viewer.findViewById(R.id.pager);
	}

	/** The live page that shows the given position. */
	private static View page(ViewPager pager, int position) {
		// Runs pending main-looper work, such as the layout after setCurrentItem, before child
		// positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == position * pager.getWidth())
				return pager.getChildAt(i);
		return null;
	}

	private static boolean captionShown(View page) {
		return page.findViewById(R.id.overlay).getVisibility() == View.VISIBLE;
	}

	@Test
	public void viewerOpensAtTheTappedPhotoAndSwipesToTheNext() throws Exception {
		for (int n : Screens.GALLERIES) {
			ViewPager pager = pager(viewer(n, 1));
			assertEquals(1, pager.getCurrentItem());
			// Positions 1 and 2 show photo2.png and photo3.png: the file number is the position
			// plus one.
			for (int position = 1; position <= 2; position++) {
				pager.setCurrentItem(position);
				View page = page(pager, position);
				ImageView photo = (ImageView) page.findViewById(R.id.photo);
				Screens.assertShows(n, "photo" + (position + 1) + ".png", photo);
				assertEquals(ImageView.ScaleType.FIT_CENTER, photo.getScaleType());
				assertEquals("Photo " + (position + 1), ((TextView) page.findViewById(R.id.title)).getText().toString());
				assertEquals("Gallery " + n + ", photo " + (position + 1) + " of 3",
					((TextView) page.findViewById(R.id.caption)).getText().toString());
				assertEquals(true, captionShown(page));
			}
		}
	}

	@Test
	public void menuShowsAndHidesCaptionsOnLiveAndLaterPages() throws Exception {
		for (int n : Screens.GALLERIES) {
			Activity viewer = viewer(n, 0);
			ViewPager pager = pager(viewer);
			shadowOf(viewer).clickMenuItem(R.id.show_hide_captions);
			assertEquals(false, captionShown(page(pager, 0)));
			// Page 1 is alive next to page 0, so it was hidden as a live page by the toggle.
			assertEquals(false, captionShown(page(pager, 1)));

			pager.setCurrentItem(2);
			// Page 2 was created after the toggle, so it took the hidden flag when it was made.
			assertEquals(false, captionShown(page(pager, 2)));
			shadowOf(viewer).clickMenuItem(R.id.show_hide_captions);
			// Page 1 is still alive beside page 2, so the second toggle reaches both live pages.
			assertEquals(true, captionShown(page(pager, 1)));
			assertEquals(true, captionShown(page(pager, 2)));
		}
	}

	@Test
	public void menuSetsTheCurrentPhotoAsWallpaper() throws Exception {
		for (int n : Screens.GALLERIES) {
			Activity viewer = viewer(n, 0);
			// Position 1 is photo2.png, the file the wallpaper must match.
			pager(viewer).setCurrentItem(1);
			shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
			Screens.assertWallpaperSetAndReportedOnce(viewer, n, "photo2.png");
		}
	}

	@Test
	public void pagerAdaptersGiveNullForADestroyedPosition() throws Exception {
		for (int n : Screens.GALLERIES) {
			ViewPager pager = pager(viewer(n, 0));
			PagerAdapter adapter = pager.getAdapter();
			// Galleries numbered below 37310 call the lookup getFragment and the rest call it
			// getCachedFragment. Reflection lets one loop test both.
			Method fragment = adapter.getClass().getMethod(n < 37310 ? "getFragment" : "getCachedFragment", int.class);
			assertNotNull(fragment.invoke(adapter, 0));

			// Two swipes on, page 0 is past the pager's offscreen limit and destroyed.
			pager.setCurrentItem(1);
			pager.setCurrentItem(2);
			shadowOf(Looper.getMainLooper()).idle();
			// Page 0 lies two positions from the current page, outside the pager's offscreen limit
			// of one, so it has been destroyed. The current page 2 is alive.
			assertNull(fragment.invoke(adapter, 0));
			assertNotNull(fragment.invoke(adapter, 2));
		}
	}

	/**
	 * Encodes a solid blue bitmap of the given size as PNG, so BitmapSampler decodes a real stream
	 * with known dimensions.
	 */
	private static Bitmap decodeSampled(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		return BitmapSampler.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
	}

	@Test
	public void sampleSizeIsThePowerOfTwoAtWhichBothSidesFit() {
		// maxWidth and maxHeight are static and shared by all tests, so the finally block puts
		// both back to 0.
		try {
			// zero or less: 1024 a side; 3000 x 2000 fits at 4
			BitmapSampler.maxWidth = 0;
			BitmapSampler.maxHeight = -1;
			// Halving 3000 gives 1500, which is still above 1024, then 750, which fits, so the
			// width is 750. At 1000 x 1000 the photo already fits and stays at sample size 1.
			assertEquals(750, decodeSampled(3000, 2000).getWidth());
			assertEquals(1000, decodeSampled(1000, 1000).getWidth());
			// a lower limit is honoured on either side
			BitmapSampler.maxWidth = 400;
			// With a width limit of 400, 3000/4 = 750 is too wide and 3000/8 = 375 fits, while the
			// height, 2000/8 = 250, is under 1024.
			assertEquals(375, decodeSampled(3000, 2000).getWidth());
			BitmapSampler.maxWidth = 0;
			BitmapSampler.maxHeight = 400;
			// With a height limit of 400, 2000/4 = 500 is too tall and 2000/8 = 250 fits. The
			// width of 500 would have fitted 1024 at sample size 1.
			assertEquals(250, decodeSampled(500, 2000).getHeight());
		} finally {
			BitmapSampler.maxWidth = 0;
			BitmapSampler.maxHeight = 0;
		}
	}
}
