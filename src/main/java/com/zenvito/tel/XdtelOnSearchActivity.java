/*
 * Runs a DroidGap web activity that loads the remote phone search page only when an active network
 * is available; otherwise it shows a centred toast and loads nothing.
 */
package com.zenvito.tel;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import org.apache.cordova.DroidGap;

public class XdtelOnSearchActivity extends DroidGap {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate prepares the web view that loadUrl uses below.
		super.onCreate(savedInstanceState);
		
		// 检测网络连接
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		
		// getActiveNetworkInfo returns null when there is no active network, so it is checked
		// before isAvailable.
		if (networkinfo != null && networkinfo.isAvailable()) {// true
			super.loadUrl("http://tel.campus.example/a_client/index.html");
		} else { // false
			Toast toast = Toast.makeText(getApplicationContext(), "请检查网络连接",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{

		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{

		}
	}

}
