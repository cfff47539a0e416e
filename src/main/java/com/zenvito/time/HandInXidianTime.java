/*
 * Shows a page bundled in the app's assets inside a WebView, under a custom title bar, with a
 * spinner dialog covering the load. onCreate sets up the WebView and installs a client whose
 * page-finished callback dismisses the dialog field, then calls loadUrl. loadUrl starts the load
 * and creates that dialog in the same call on the main thread, so the dialog is set before the
 * callback can use it. The Back key steps back through WebView history first, while the title-bar
 * button leaves at once. onResume and onPause report the page to Baidu Mobstat.
 */
package com.zenvito.time;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianTime extends Activity {
	private WebView timewebview = null;
	private ProgressDialog dialog = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, for
        // the custom title layout to replace the default title bar; requesting the feature after
        // content is set throws.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.time);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.timetitle);
		
		timewebview = (WebView) findViewById(R.id.timewebview);
		timewebview.getSettings().setJavaScriptEnabled(true);
		timewebview.getSettings().setSupportZoom(true);
		timewebview.getSettings().setBuiltInZoomControls(true);
		
		Button tbtn = (Button)findViewById(R.id.tbtn);
		
		if(timewebview!=null){
			timewebview.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					// Dismisses the dialog that loadUrl created; each finished page load closes
					// it.
					dialog.dismiss();
				}
			});
			loadUrl("file:///android_asset/www/time/index.html");
		}
		
		// Calls onBackPressed directly, so this button leaves the activity even when the WebView
		// has history that the Back key would walk instead.
		tbtn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		
		
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
 	    boolean b;
 	    // Returning true consumes the key, so the activity stays while there are earlier pages;
 	    // only with no history does the default Back handling run.
 	    if ((keyCode==KeyEvent.KEYCODE_BACK)&&timewebview.canGoBack()){
 	    	timewebview.goBack();
 	    	b=true;
 	    }else{
 	    	b=super.onKeyDown(keyCode, event);
 	    }
 	  return b; 
   }
	
	public void loadUrl(String url){
		   if(timewebview!=null){
			   timewebview.loadUrl(url);
			   // A new dialog is made on each call and replaces the field, so the page-finished
			   // callback always dismisses the most recent one.
			   dialog = new ProgressDialog(this);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setTitle("提示");
				dialog.setMessage("加载中，请稍候...");

				dialog.show();
			   timewebview.reload();
		    }
	}
	@Override
	public void onResume() {
	    Log.w("Baidu Mobstat", "AC.OnResume()");
	    super.onResume();
	    // Paired with StatService.onPause below, so Mobstat can measure the time spent on this
	    // screen.
	    StatService.onResume(this);
	}

	@Override
	public void onPause() {
	    Log.w("Baidu Mobstat", "AC.onPause()");
	    super.onPause();
	    StatService.onPause(this);
	}

}
