/*
 * Shows a static page with a custom title bar whose back button returns to the previous screen,
 * and draws seven text views in synthetic bold. onCreate sets up the title and the bold text;
 * onResume and onPause report visits to the statistics service.
 */
package com.zenvito.more_update;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianStaff extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the platform throws when
		// the feature is requested.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.more_staff);
		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.staff_title);
		Button tbtn = (Button) findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView tx1 = (TextView) findViewById(R.id.tx1);
		// setFakeBoldText changes the view's own paint, so the text is drawn bold even when its
		// font has no bold face; the same three steps repeat for tx1 to tx7.
		TextPaint tp = tx1.getPaint();
		tp.setFakeBoldText(true);

		TextView tx2 = (TextView) findViewById(R.id.tx2);
		TextPaint tp2 = tx2.getPaint();
		tp2.setFakeBoldText(true);

		TextView tx3 = (TextView) findViewById(R.id.tx3);
		TextPaint tp3 = tx3.getPaint();
		tp3.setFakeBoldText(true);

		TextView tx4 = (TextView) findViewById(R.id.tx4);
		TextPaint tp4 = tx4.getPaint();
		tp4.setFakeBoldText(true);

		TextView tx5 = (TextView) findViewById(R.id.tx5);
		TextPaint tp5 = tx5.getPaint();
		tp5.setFakeBoldText(true);

		TextView tx6 = (TextView) findViewById(R.id.tx6);
		TextPaint tp6 = tx6.getPaint();
		tp6.setFakeBoldText(true);

		TextView tx7 = (TextView) findViewById(R.id.tx7);
		TextPaint tp7 = tx7.getPaint();
		tp7.setFakeBoldText(true);
	}

	// 当前屏幕方向发生变化时执行这个方法
	public void onConfigurationChanged(Configuration newConfig) {
		// The superclass call is required here; skipping it makes the platform throw.
		super.onConfigurationChanged(newConfig);

		if (super.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// 切换到横屏显示

		} else {

			// 切换回竖显示

			int test = super.getResources().getConfiguration().orientation;

		}
	}

	@Override
	public void onResume() {
		// Logs the lifecycle step, then passes this activity to the statistics service after the
		// superclass call.
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);
	}
}
