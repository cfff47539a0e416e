/* Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat): page visits are written to the
 * log (tag "StatService") instead of being sent to the statistics service. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onResume(Context context) {
		Log.i("StatService", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "onPause " + context.getClass().getName());
	}
}
