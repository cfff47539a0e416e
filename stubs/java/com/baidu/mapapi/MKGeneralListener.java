/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the listener for the map
 * manager's network and permission states. */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
