/*
 * Activity whose creation only runs the base setup and prints a fixed marker to standard output;
 * hxl is never assigned here.
 */
package com.zenvito.tel;

import android.app.Activity;
import android.os.Bundle;

import com.zenvito.loading.HandInXidianLoading;

public class jsonTest extends Activity {
	public HandInXidianLoading hxl;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("ddddddd");

	}
}
