/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the overlay of the device's
 * own position and heading; it keeps the switches the app sets and draws nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {

	private boolean myLocationEnabled;
	private boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public void enableMyLocation() {
		myLocationEnabled = true;
	}

	public void enableCompass() {
		compassEnabled = true;
	}
}
