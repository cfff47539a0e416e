/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the activity that hosts a
 * MapView, bound to the map manager. */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	private BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return mapManager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
