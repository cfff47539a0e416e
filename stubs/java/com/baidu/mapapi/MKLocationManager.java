/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the location manager. It hands
 * on to Android's LocationManager, on the network and GPS providers that are enabled, and delivers
 * the fixes on the main thread. */
package com.baidu.mapapi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps each SDK listener once in an Android relay and re-registers every relay whenever a
 * provider switch or the minimum interval changes, removing the old registration first so that
 * only the enabled providers deliver, on the main looper.
 */
public class MKLocationManager {

	public static final int MK_NETWORK_PROVIDER = 0;
	public static final int MK_GPS_PROVIDER = 1;

	private final LocationManager manager;
	private final Map<LocationListener, android.location.LocationListener> relays = new HashMap<LocationListener, android.location.LocationListener>();
	private boolean networkEnabled;
	private boolean gpsEnabled;
	private long minTimeMs;

	MKLocationManager(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void enableProvider(int provider) {
		setProvider(provider, true);
	}

	public void disableProvider(int provider) {
		setProvider(provider, false);
	}

	public void requestLocationUpdates(LocationListener listener) {
		android.location.LocationListener relay = relays.get(listener);
		if (relay == null) {
			relay = listener::onLocationChanged;
			relays.put(listener, relay);
		}
		register(relay);
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener relay = relays.remove(listener);
		if (relay != null) {
			manager.removeUpdates(relay);
		}
	}

	// 通知间隔（秒）：最短间隔用于 Android 的 minTime
	public void setNotifyInternal(int maxSeconds, int minSeconds) {
		minTimeMs = minSeconds * 1000L;
		registerAll();
	}

	private void setProvider(int provider, boolean enabled) {
		if (provider == MK_NETWORK_PROVIDER) {
			networkEnabled = enabled;
		} else if (provider == MK_GPS_PROVIDER) {
			gpsEnabled = enabled;
		}
		registerAll();
	}

	private void registerAll() {
		for (android.location.LocationListener relay : relays.values()) {
			register(relay);
		}
	}

	private void register(android.location.LocationListener relay) {
		manager.removeUpdates(relay);
		if (networkEnabled) {
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeMs, 0, relay, Looper.getMainLooper());
		}
		if (gpsEnabled) {
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, 0, relay, Looper.getMainLooper());
		}
	}
}
