/*
 * Shows a menu of three image buttons, each of which starts one job activity: HandInXidianAjob,
 * HandInXidianNjob or HandInXidianSjob. Three labels are drawn in bold. The back button and the
 * back key both leave the screen.
 */
package com.zenvito.job;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianJob extends Activity {
	 /**
	  * Abtn, Nbtn and Sbtn receive listener0, listener1 and listener2 in that order in onCreate.
	  */
	 ImageButton Abtn;
	 ImageButton Nbtn;
	 ImageButton Sbtn;

	 
	 View.OnClickListener listener0 = null;
	 View.OnClickListener listener1 = null;
	 View.OnClickListener listener2 = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	// 检查是否需要布局强制转换，如果需要什么都不做
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int or= this.getResources().getConfiguration().orientation;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.job);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.job_title);

		Button tbtn = (Button) findViewById(R.id.tbtn);
		// 返回按钮监听
		tbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Routes the title back button through the same back handling as the hardware key.
				onBackPressed();
			}
		});

		// 第一个按钮的监听
		listener0 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Aintent = new Intent(HandInXidianJob.this,
						HandInXidianAjob.class);
				startActivity(Aintent);
			}
		};
		Abtn = (ImageButton) findViewById(R.id.Abtn);
		Abtn.setOnClickListener(listener0);

		// 第二个按钮的监听
		listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Nintent = new Intent(HandInXidianJob.this,
						HandInXidianNjob.class);
				startActivity(Nintent);
			}
		};
		Nbtn = (ImageButton) findViewById(R.id.Nbtn);
		Nbtn.setOnClickListener(listener1);

		// 第三个按钮的监听
		listener2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent Sintent = new Intent(HandInXidianJob.this,
						HandInXidianSjob.class);
				startActivity(Sintent);
			}
		};
		Sbtn = (ImageButton) findViewById(R.id.Sbtn);
		Sbtn.setOnClickListener(listener2);
		TextView tx1 = (TextView) findViewById(R.id.tx1);
		TextPaint tp1 = tx1.getPaint();
		// Fake bold thickens the strokes of the TextView's own paint without needing a bold font.
		tp1.setFakeBoldText(true); // 设置是否为粗体文字
		TextView tx2 = (TextView) findViewById(R.id.tx2);
		TextPaint tp2 = tx2.getPaint();
		tp2.setFakeBoldText(true); // 设置是否为粗体文字
		TextView tx3 = (TextView) findViewById(R.id.tx3);
		TextPaint tp3 = tx3.getPaint();
		tp3.setFakeBoldText(true); // 设置是否为粗体文字
    }


	@Override
	// 重载onKeyDown的监听事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held key. onBackPressed and
		// finish both run before super.onKeyDown gets the key as well.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


 
	@Override
	public void onResume() {
		// Log line paired with StatService.onResume, which is called in every resume, just as
		// onPause reports each pause.
		Log.w("Baidu Mobstat", "AC." + "OnResume()");
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC." + "onPause()");
		super.onPause();
		StatService.onPause(this);
	}
}
