/*
 * Taps markers on the map screen's overlay by index and checks that the resulting alert dialog
 * shows that marker's title and snippet. The map is opened the way the more-search grid opens it,
 * and the markers come from the overlay at index 1 of the map view.
 */
package com.zenvito.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomItemizedOverlayTest {

	private static void assertTapShows(CustomItemizedOverlay markers, int index, String title, String snippet) {
		markers.onTap(index);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		assertEquals(snippet, shadowOf(dialog).getMessage());
	}

	@Test
	public void tapShowsThatMarkersNameAndSnippet() {
		HandInXidianMap map = HandInXidianMapTest.fromMsearch().get();
		CustomItemizedOverlay markers = (CustomItemizedOverlay) HandInXidianMapTest.mapView(map).getOverlays().get(1);
		assertTapShows(markers, 3, "94#", "94号公寓");
		// Index 107 is the last of the 108 markers counted in HandInXidianMapTest.
		assertTapShows(markers, 107, "竹园1#", "竹园1号公寓");
	}
}
