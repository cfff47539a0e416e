/*
 * Tests the map screen's map view, marker overlay and location following. fromMsearch reaches the
 * screen through the more-search grid, so the real launch intent is used. fix feeds a network
 * location through the shadow LocationManager. The tests check the initial map state, that the map
 * follows location only while the activity is resumed, and that the lifecycle starts, stops and
 * destroys the map manager.
 */
package com.zenvito.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.GridView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.zenvito.main.R;
import com.zenvito.more_search.HandInXidianMsearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianMapTest {

	/** The map screen as the 地图查询 cell of the more-search grid opens it. */
	static ActivityController<HandInXidianMap> fromMsearch() {
		HandInXidianMsearch msearch = Robolectric.buildActivity(HandInXidianMsearch.class).setup().get();
		GridView grid = msearch.findViewById(R.id.GridView);
		// Position 10 is the cell the more-search test pairs with HandInXidianMap, and a null view
		// is passed.
		grid.performItemClick(null, 10, 10);
		Intent intent = shadowOf(msearch).getNextStartedActivity();
		assertEquals(HandInXidianMap.class.getName(), intent.getComponent().getClassName());
		// Returns the controller rather than the activity, so callers can drive pause, resume and
		// destroy.
		return Robolectric.buildActivity(HandInXidianMap.class, intent).setup();
	}

	static MapView mapView(HandInXidianMap map) {
		return map.findViewById(R.id.bmapView);
	}

	private static void fix(HandInXidianMap map, double lat, double lon) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// The location reaches the activity on the main looper, so the map centre is read only
		// after idling.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mapWithMarkersFollowsLocation() {
		HandInXidianMap map = fromMsearch().get();
		MapView view = mapView(map);
		assertEquals(108, ((CustomItemizedOverlay) view.getOverlays().get(1)).size());
		assertTrue(view.isSatellite());
		assertEquals(17, view.getZoomLevel());
		// Setup leaves this text as the latest toast shown.
		assertEquals("出错啦", ShadowToast.getTextOfLatestToast());
		fix(map, 34.25, 108.5);
		// GeoPoint takes microdegrees, so 34.25 and 108.5 times 1,000,000 give 34250000 and
		// 108500000.
		assertEquals(new GeoPoint(34250000, 108500000), view.getMapCenter());
	}

	@Test
	public void lifecycleDrivesManager() {
		ActivityController<HandInXidianMap> controller = fromMsearch();
		HandInXidianMap map = controller.get();
		// The manager sits in a private field, so it is read by reflection from bMapManager.
		BMapManager manager = ReflectionHelpers.getField(map, "bMapManager");
		assertTrue(manager.isStarted());
		controller.pause();
		assertFalse(manager.isStarted());
		fix(map, 34.25, 108.5);
		// While paused, a location fix does not move the map, so its centre is still null.
		assertNull(mapView(map).getMapCenter());
		controller.resume();
		assertTrue(manager.isStarted());
		fix(map, 34.125, 108.75);
		// After resume, 34.125 and 108.75 become 34125000 and 108750000.
		assertEquals(new GeoPoint(34125000, 108750000), mapView(map).getMapCenter());
		controller.pause().stop().destroy();
		assertTrue(manager.isDestroyed());
	}
}
