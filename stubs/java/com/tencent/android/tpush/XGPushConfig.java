/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): push configuration; the debug
 * flag is only written to the log. */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

	public static void enableDebug(Context context, boolean debug) {
		Log.i("XGPushConfig", "enableDebug " + debug);
	}
}
