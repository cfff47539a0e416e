/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the map manager. No map licence
 * server can be reached here, so init always reports permission state 300 (refused): no key passes. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final MKLocationManager locationManager;
	private boolean started;
	private boolean destroyed;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context);
	}

	// 授权服务器不可达：每个 key 都被拒绝，init 因此失败
	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
		return false;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void destroy() {
		started = false;
		destroyed = true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
