/*
 * Shows the score layout under a custom title and wires three buttons to listeners. Each listener
 * opens HandInXidianMs with a fixed address in its "url" extra, and the title button goes back
 * through onBackPressed. onResume and onPause report the screen to StatService.
 */
package com.zenvito.more_search;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianScore extends Activity {

	Button btn1, btn2, btn5, btn7, btn8;

	View.OnClickListener listener1 = null;
	View.OnClickListener listener2 = null;

	View.OnClickListener listener5 = null;

	View.OnClickListener listener7 = null;

	View.OnClickListener listener8 = null;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The custom title has to be requested before setContentView; it reuses the mstitle layout
		// of the web viewer screen.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.score);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mstitle);
		final Button tbtn = (Button) this.findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves through the default back handling.
				HandInXidianScore.this.onBackPressed();
			}
		});

		// The address is fixed per listener, and HandInXidianMs reads it from the "url" extra when
		// it starts.
		listener1 = new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent1 = new Intent(HandInXidianScore.this,
						HandInXidianMs.class);
				intent1.putExtra("url", "http://jwxt.xidian.edu.cn/");

				startActivity(intent1);
				System.out.println("本科13级");

			}

		};
		listener7 = new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent7 = new Intent(HandInXidianScore.this,
						HandInXidianMs.class);
				intent7.putExtra("url", "http://yjsxt.xidian.edu.cn");

				startActivity(intent7);

			}

		};
		listener8 = new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent8 = new Intent(HandInXidianScore.this,
						HandInXidianMs.class);
				intent8.putExtra("url", "http://gr.xidian.edu.cn/index.do");

				startActivity(intent8);

			}

		};
		// Only btn1, btn7 and btn8 are looked up and given listeners here.
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setOnClickListener(listener1);

		btn7 = (Button) findViewById(R.id.btn7);
		btn7.setOnClickListener(listener7);

		btn8 = (Button) findViewById(R.id.btn8);
		btn8.setOnClickListener(listener8);

	}

	@Override
	public void onResume() {
		// Pairs with StatService.onPause below, bracketing the time this screen is in the
		// foreground.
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
