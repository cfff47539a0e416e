/*
 * Displays one web page in a WebView, taking the address from the "url" extra, or swaps to a
 * no-network layout when no connection is up. onCreate first configures the WebView and checks
 * ConnectivityManager. It then either wires the Settings button and shows a toast, or installs a
 * WebViewClient and calls loadUrl. loadUrl starts the load and shows a spinner dialog that
 * onPageFinished dismisses; the shared dialog field links the two. The refresh button clears the
 * cache and loads the same address again, and the back key stops loading, dismisses the dialog and
 * finishes.
 */
package com.zenvito.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

/**
 * Shows the account page whose address the weibo grids pass in the "url" extra. JavaScript is
 * turned on in the WebView settings below.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianWeiboView extends Activity {
	/**
	 * Stays null if the layout has no wvwebview; the load paths check it before use.
	 */
	private WebView wvwebview = null;
	/**
	 * A new dialog is created on each loadUrl call. It is dismissed by onPageFinished or the back
	 * key, and the field is null until the first load.
	 */
	private ProgressDialog dialog = null;
	@Override
	public void onBackPressed() {
			super.onBackPressed();
	}
	@Override 
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE){
		} else if (this.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT){
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.weibo_view);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.weibo_view_title);

	    wvwebview = (WebView)findViewById(R.id.wvwebview);
	    WebSettings ws = wvwebview.getSettings();
	    // A wide viewport together with overview mode starts the page zoomed out to the screen
	    // width, and the built-in zoom controls let the user enlarge it.
	    ws.setBuiltInZoomControls(true);
	    ws.setUseWideViewPort(true);                            // 调整图片至适合webview的大小
	    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
	    ws.setDefaultTextEncodingName("utf-8");                 // 设置默认为utf-8
	    ws.setAppCacheEnabled(true);
	    // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
	    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
	    ws.setLoadWithOverviewMode(true);
	    ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);

	    Button tbtn = (Button)this.findViewById(R.id.tbtn);
	    
	    ConnectivityManager Cmanager = (ConnectivityManager)
	    						getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when no network is active. Both that case and an
	    // unavailable network lead to the nowifi layout.
	    NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
	    if (netinfo == null || netinfo.isAvailable() == false) {
    		  // From here the screen shows only the nowifi layout. wvwebview still refers to the
    		  // WebView, but it is not shown and nothing is loaded into it.
    		  this.setContentView(R.layout.nowifi);
    		  Button setbtn = (Button)this.findViewById(R.id.setBTN);
    		  setbtn.setOnClickListener(new View.OnClickListener() {
  				
  				@Override
    				public void onClick(View v) {
  					// Opens the system Settings screen.
  					Intent intent = new Intent(Settings.ACTION_SETTINGS);
  					HandInXidianWeiboView.this.startActivity(intent);
  				} 
  			  });
    			
    		  Toast toast =  Toast.makeText(getApplicationContext(), 
      				  "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
  				// The toast is shown centred on screen for the long duration.
  				toast.setGravity(Gravity.CENTER, 0, 0);
  				toast.show();
    }
    else
    {
    	if (wvwebview != null) {
			// The client keeps link navigation inside this WebView, closes the spinner when a page
			// finishes, and switches to the error layout when a load fails.
			wvwebview.setWebViewClient(new WebViewClient(){
				public void onPageFinished(WebView view, String url) {
					dialog.dismiss();
					super.onPageFinished(view, url);
				}
				
				public void onReceivedError(WebView view, int errorCode,
				                String description, String failingUrl) {
					
					Log.v("message", "error");
					// setContentView replaces the whole content view, so the WebView is no longer
					// on screen after an error.
					setContentView(R.layout.error);
					
					super.onReceivedError(view, 404, description, failingUrl);
				}
			});
			// Reads the extra set by the weibo grids. It is null if the extra is absent.
			String URL = getIntent().getStringExtra("url");
			// This call comes after setWebViewClient, so the first page's finish and error
			// callbacks reach the client above.
			loadUrl(URL);
		}
	    }
	    // tbtn is bound in both branches because it lives in the title, not in the swapped
	    // content.
	    tbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HandInXidianWeiboView.this.onBackPressed();
			}
		});
	    
	    // The button is in the custom title, which stays when the content is swapped for nowifi.
	    Button fresh = (Button)this.findViewById(R.id.refresh);
	    if (fresh != null) {
	    	// The field initialisers below run once, when the listener is created. URL is
	    	// therefore read a single time and reused on every tap.
	    	fresh.setOnClickListener(new View.OnClickListener() {
	    		// 获取Intent实现接收
	    		Intent intent = HandInXidianWeiboView.this.getIntent();
	    		// 识别url
	    		String URL = intent.getStringExtra("url");
				@Override
				public void onClick(View v) {
					if (wvwebview != null) {
						// clearCache(true) also deletes the disk files, so the next load cannot be
						// served from earlier cached copies.
						wvwebview.clearCache(true);
					}
					if (wvwebview != null) {
						// A fresh client replaces the one set in onCreate and handles finish and
						// error the same way.
						wvwebview.setWebViewClient(new WebViewClient(){
							public void onPageFinished(WebView view, String url) {
								dialog.dismiss();
								super.onPageFinished(view, url);
							}
							@Override
							public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
								Log.v("message", "error");
								setContentView(R.layout.error);
								super.onReceivedError(view, 404, description, failingUrl);
							}
						});
						loadUrl(URL);
						
					}
				}
			});
	    }
	}


	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event){
		// Any back key event, repeats included, stops loading, closes the dialog if one exists and
		// finishes the activity. The superclass handler then also receives the event.
		if ((KeyCode == KeyEvent.KEYCODE_BACK)) {
			wvwebview.stopLoading();
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
		}
		
		return super.onKeyDown(KeyCode, event);
	}
	
	
	    // 加载H5
	    public void loadUrl(String url) {
    		// The dialog is created after the load starts and is shown at once. onPageFinished
    		// dismisses whichever dialog the field holds at that moment, so each call replaces the
    		// previous reference.
    		if (wvwebview != null) {
    			wvwebview.loadUrl(url);
				dialog = new ProgressDialog(this);  
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setTitle("提示");
				dialog.setMessage("加载中，请稍候...");
				dialog.show();
				wvwebview.reload();
    		}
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
