/*
 * Shows four image buttons that each open one category screen, plus a title button that goes back.
 * onCreate sets the custom title and builds five listeners into fields, then binds each one to its
 * view, so the listeners exist before the binding lines run. onKeyDown ends the activity on the
 * first back press, and onResume and onPause report to StatService.
 */
package com.zenvito.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianWeibomain extends Activity {
	
	/**
	 * These view fields are filled in onCreate and are null before it runs.
	 */
	ImageButton btn1;
	ImageButton btn2;
	ImageButton btn3;
	ImageButton btn4;
	Button tbtn;
	
	/**
	 * Each listener is assigned in onCreate before it is bound to a button.
	 */
	View.OnClickListener listener1 = null;
	View.OnClickListener listener2 = null;
	View.OnClickListener listener3 = null;
	View.OnClickListener listener4 = null;
	View.OnClickListener listener5 = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 if (this.getResources().getConfiguration().orientation
			== Configuration.ORIENTATION_LANDSCAPE){
			 
		 } else if (this.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT){
			 
		 }
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibomain);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.weibotitle);
		listener1 = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent1 = new Intent(HandInXidianWeibomain.this, HandInXidianWeibo.class);
				HandInXidianWeibomain.this.startActivity(intent1);
		    	System.out.println("学校部门");
			}
		};
		listener2 = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(HandInXidianWeibomain.this, HandInXidianWeibo1.class);
				HandInXidianWeibomain.this.startActivity(intent2);
		    	System.out.println("学院微博");
			}
		};
		listener3 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent3 = new Intent(HandInXidianWeibomain.this, HandInXidianWeibo3.class);
				HandInXidianWeibomain.this.startActivity(intent3);
				System.out.println("西电互联");
			}
		};
		listener4 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent4 = new Intent(HandInXidianWeibomain.this, HandInXidianWeibo2.class);
				HandInXidianWeibomain.this.startActivity(intent4);
		    	System.out.println("学生组织");
			}
		};

		listener5 = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HandInXidianWeibomain.this.onBackPressed();
			}
		};

		// 绑定点击事件
		btn1 = (ImageButton) findViewById(R.id.btn1);
		// The mapping is btn1 to HandInXidianWeibo, btn2 to HandInXidianWeibo1, btn3 to
		// HandInXidianWeibo3 and btn4 to HandInXidianWeibo2; button numbers and class suffixes do
		// not line up.
		btn1.setOnClickListener(listener1);
		btn2 = (ImageButton) findViewById(R.id.btn2);
		btn2.setOnClickListener(listener2);
		btn3 = (ImageButton) findViewById(R.id.btn3);
		btn3.setOnClickListener(listener3);
		btn4 = (ImageButton) findViewById(R.id.btn4);
		btn4.setOnClickListener(listener4);
		// tbtn is found in the custom title layout set just after setContentView.
		tbtn = (Button)this.findViewById(R.id.tbtn);
		tbtn.setOnClickListener(listener5);

	}

	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, so holding the key does not trigger
		// it again. onBackPressed and finish both run, and then the superclass handler receives
		// the event.
		if ((KeyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			onBackPressed();
			this.finish();
		}

		return super.onKeyDown(KeyCode, event);
	}
	/**
	 * Each resume report is paired with the onPause report below, after the superclass call.
	 */
	@Override
	public void onResume() {
	        Log.w("Baidu Mobstat","AC.OnResume()");
	        super.onResume();
	        StatService.onResume(this);
	}
	@Override
	public void onPause() {
	        Log.w("Baidu Mobstat","AC.onPause()");
	        super.onPause();
	        StatService.onPause(this);
	}

}
