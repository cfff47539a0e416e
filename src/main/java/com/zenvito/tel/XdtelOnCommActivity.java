/*
 * Cordova activity whose only job is to load the bundled phone-directory HTML from assets after
 * super.onCreate has set up its web view.
 */
package com.zenvito.tel;

import android.os.Bundle;

import org.apache.cordova.DroidGap;

public class XdtelOnCommActivity extends DroidGap {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 常用电话页面
		super.loadUrl("file:///android_asset/www/m/index.html");
	}
}
