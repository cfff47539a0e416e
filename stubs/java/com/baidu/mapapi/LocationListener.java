/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the listener for location fixes. */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
