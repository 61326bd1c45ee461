/*
 * Robolectric tests of the launcher dashboard. The dashboard shows six galleries with their titles
 * and first photos, and tapping entry 2 opens Gallery37309. ThumbnailLayoutAdapter37310 leaves
 * thumbnails at wrap_content until setThumbnailSize gives a size; after that, the thumbnail and
 * the selector are square.
 */
package com.DraveVex.devboni.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	@Test
	public void launcherShowsSixGalleriesAndOpensTheTappedOne() throws Exception {
		Activity dashboard = Screens.launcher();
		GridView grid = Screens.grid(dashboard);
		assertEquals(6, grid.getChildCount());
		for (int i = 0; i < 6; i++) {
			CaptionViewHolder holder = (CaptionViewHolder) grid.getChildAt(i).getTag();
			// Entry i belongs to GALLERIES[i], so entry 2 is 37309, the gallery the click below
			// must open.
			int n = Screens.GALLERIES[i];
			assertEquals("Gallery " + n, holder.title.getText().toString());
			Screens.assertShows(n, "photo1.png", holder.thumbnail);
		}

		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(Gallery37309.class.getName(),
			shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thumbnailSizeZeroKeepsLayoutAndASetSizeMakesSquares() throws Exception {
		Activity dashboard = Screens.launcher();
		ThumbnailLayoutAdapter37310 adapter = new ThumbnailLayoutAdapter37310(dashboard);
		FrameLayout parent = new FrameLayout(dashboard);

		View entry = adapter.createView(parent);
		ViewGroup.LayoutParams kept = entry.findViewById(R.id.thumbnail).getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, kept.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, kept.height);

		// Only entries created after the call are checked. The entry made before it is not looked
		// at again.
		adapter.setThumbnailSize(50);
		entry = adapter.createView(parent);
		for (int id : new int[] { R.id.thumbnail, R.id.dashboard_selector }) {
			ViewGroup.LayoutParams square = entry.findViewById(id).getLayoutParams();
			assertEquals(50, square.width);
			assertEquals(50, square.height);
		}
	}
}
