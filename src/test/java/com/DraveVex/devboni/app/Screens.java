/*
 * Test helper that drives the app the way a user would. start builds an activity from the class
 * named in an intent, and launcher starts the manifest's launch activity. tap clicks a grid entry
 * and starts the activity that the click asked for, and gallery combines the two to open gallery
 * n. Thumbnails arrive asynchronously, so launcher and tap wait for them before returning. The
 * assert helpers compare pixels against the gallery's own asset files.
 */
package com.DraveVex.devboni.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/**
 * Opens the app's screens the way the app itself does, from the launcher on.
 */
final class Screens {
	/**
	 * Listed in dashboard order. The numbers are consecutive, which gallery() relies on to turn n
	 * into a grid position.
	 */
	static final int[] GALLERIES = { 37307, 37308, 37309, 37310, 37311, 37312 };

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls =
			Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, as a
		// real launch would.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Activity launcher() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Activity dashboard = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		awaitThumbnails(grid(dashboard));
		return dashboard;
	}

	/** Taps an entry of the activity's grid and starts the activity that the tap asked for. */
	static Activity tap(Activity activity, int position) throws Exception {
		GridView grid = grid(activity);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// getNextStartedActivity removes the intent it returns, so the next tap reads its own
		// intent and not this one.
		Activity next = start(shadowOf(activity).getNextStartedActivity());
		// Only screens with a grid have thumbnails to wait for; the viewer has none.
		if (next.findViewById(R.id.grid) != null)
			awaitThumbnails(grid(next));
		return next;
	}

	/** The gallery numbered n, opened from the launcher. */
	static Activity gallery(int n) throws Exception {
		// n minus the first gallery number is its dashboard position: for example, 37309 - 37307 =
		// 2.
		return tap(launcher(), n - GALLERIES[0]);
	}

	static GridView grid(Activity activity) {
		return (GridView) activity.findViewById(R.id.grid);
	}

	/** Runs the main looper until every thumbnail in the grid has its image. */
	static void awaitThumbnails(GridView grid) throws InterruptedException {
		// One ten-second budget covers the whole grid, not each thumbnail. On timeout the method
		// returns without failing, and the later assertions report the problem.
		long end = System.currentTimeMillis() + 10000;
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			while (thumbnail.getDrawable() == null && System.currentTimeMillis() < end) {
				// The sleep gives the loader's worker thread time to decode. idle() then runs the
				// posted deliveries on the main looper.
				Thread.sleep(5);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	static Bitmap asset(int n, String file) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getAssets()
			.open("Gallery" + n + "/gallery_351333_340236_" + n + "/" + file);
		try {
			// Decoded at full size without BitmapSampler. assertShows therefore matches only
			// photos that sampling leaves unchanged, because sameAs also compares dimensions.
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	static void assertShows(int n, String file, ImageView view) throws Exception {
		assertTrue("Gallery" + n + " " + file,
			((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(asset(n, file)));
	}

	/**
	 * The wallpaper is the photo; the system's broadcast then brings one toast, and the same
	 * broadcast again none.
	 */
	static void assertWallpaperSetAndReportedOnce(Activity activity, int n, String file) throws Exception {
		// Robolectric's shadow keeps the bitmap that setStream set for the system wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue("Gallery" + n + " " + file, wallpaper.sameAs(asset(n, file)));

		int toasts = ShadowToast.shownToastCount();
		// sendBroadcast only queues the delivery; the idle() call runs the receiver.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

		// An identical broadcast must now show no toast, so handling the first one must have
		// cleared the activity's wallpaper state.
		activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	private Screens() {
	}
}
