/*
 * Robolectric tests of every gallery's thumbnail grid and of two helpers it relies on. Each grid
 * shows three thumbnails, a tap opens GalleryN_Content at the tapped index, and a long press
 * offers to set the photo as wallpaper. ImageViewBitmapCallback applies a bitmap only when the
 * view's tag matches its key ignoring case, and then clears the tag. ImageLoader serves a repeated
 * load from its cache.
 */
package com.DraveVex.devboni.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
	@Test
	public void gridsShowTheIndexThumbnailsAndOpenTheTappedPhoto() throws Exception {
		for (int n : Screens.GALLERIES) {
			Activity gallery = Screens.gallery(n);
			GridView grid = Screens.grid(gallery);
			// Each gallery has three photos, photo1.png to photo3.png, in grid order.
			assertEquals(3, grid.getChildCount());
			for (int i = 0; i < 3; i++)
				Screens.assertShows(n, "photo" + (i + 1) + ".png",
					(ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail));

			grid.performItemClick(grid.getChildAt(1), 1, 1);
			Intent viewer = shadowOf(gallery).getNextStartedActivity();
			// The expected class name is built from n, so each gallery needs its own
			// GalleryN_Content activity.
			assertEquals("com.DraveVex.devboni.app.Gallery" + n + "_Content", viewer.getComponent().getClassName());
			// The -1 default makes a missing extra fail here instead of passing as position 0.
			assertEquals(1, viewer.getIntExtra("index_position", -1));
		}
	}

	@Test
	public void longPressSetsThePhotoAsWallpaper() throws Exception {
		for (int n : Screens.GALLERIES) {
			Activity gallery = Screens.gallery(n);
			// Entry 2 shows photo3.png, the file the wallpaper must match.
			Screens.grid(gallery).getChildAt(2).performLongClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(gallery.getString(R.string.set_as_wallpaper),
				menu.getListView().getAdapter().getItem(0).toString());
			shadowOf(menu).clickOnItem(0);
			Screens.assertWallpaperSetAndReportedOnce(gallery, n, "photo3.png");
		}
	}

	@Test
	public void bitmapCallbackAppliesOnlyWhileTheTagIsItsKeyIgnoringCase() throws Exception {
		BitmapDrawable bitmap = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
			Screens.asset(37307, "photo1.png"));
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// The key is in mixed case on purpose, so the matching tag below differs from it only by
		// case.
		ImageViewBitmapCallback callback = new ImageViewBitmapCallback(view, "Gallery37307/Photo1.png");

		// The cases are a different photo, no tag and a non-String tag. None of them may set the
		// drawable or touch the tag.
		for (Object tag : new Object[] { "gallery37307/photo2.png", null, Integer.valueOf(1) }) {
			view.setTag(tag);
			callback.onBitmapLoaded(bitmap);
			assertNull(view.getDrawable());
			assertEquals(tag, view.getTag());
		}

		view.setTag("gallery37307/PHOTO1.png");
		callback.onBitmapLoaded(bitmap);
		assertSame(bitmap, view.getDrawable());
		// A matched tag is cleared. Since a null tag is ignored, as the loop above shows, a
		// repeated delivery for the same key changes nothing.
		assertNull(view.getTag());
	}

	@Test
	public void aSecondLoadComesFromTheCacheAtOnce() throws Exception {
		ImageLoader loader = ImageLoader.getInstance(RuntimeEnvironment.getApplication());
		String path = "Gallery37312/gallery_351333_340236_37312/photo3.png";
		final BitmapDrawable[] delivered = new BitmapDrawable[1];
		BitmapCallback callback = new BitmapCallback() {
			public void onBitmapLoaded(BitmapDrawable bitmap) {
				delivered[0] = bitmap;
			}
		};

		// Another test may have loaded the path already; then it is cached from the start.
		BitmapDrawable first = loader.load(path, callback);
		// Polls for up to ten seconds. The decode runs on ImageLoader's worker thread, and its
		// result is a main-looper post that runs only when the test idles the looper.
		long end = System.currentTimeMillis() + 10000;
		while (first == null && delivered[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Whichever answered: a cache hit from load itself or the callback's delivery.
		first = (first != null) ? first : delivered[0];
		// Cleared so that any callback from the second load would show up below.
		delivered[0] = null;

		BitmapDrawable second = loader.load(path, callback);
		assertNotNull(second);
		assertSame(first.getBitmap(), second.getBitmap());
		shadowOf(Looper.getMainLooper()).idle();
		// A cache hit returns the drawable and posts nothing, so the callback must stay silent.
		assertNull(delivered[0]);
	}
}
