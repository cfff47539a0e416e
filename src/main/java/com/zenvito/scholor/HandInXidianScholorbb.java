/*
 * Loads a single page into a WebView under a custom title bar; the page address comes from the
 * Intent's url extra. onCreate checks the network, then either installs a WebViewClient and calls
 * loadUrl, or swaps in the nowifi layout. loadUrl shows a progress dialog, kept in the shared
 * dialog field, which onPageFinished dismisses. HandInXidianScholorb starts this activity for its
 * news and notices pages.
 */
package com.zenvito.scholor;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.zenvito.main.R;

@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianScholorbb extends Activity {
	private WebView schwebview = null;
	private ProgressDialog dialog = null;
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.scholorb);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.scholorb_title);
				
		schwebview = (WebView) findViewById(R.id.schwebview);
		WebSettings ws = schwebview.getSettings();
		
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);	//缓存
		ws.setCacheMode(WebSettings.LOAD_DEFAULT );
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		final Button tbtn = (Button) findViewById(R.id.tbtn);
		
		
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()){
			if (schwebview != null){			
						schwebview.setWebViewClient(new WebViewClient() {
							public void onPageFinished(WebView view, String url) {
								dialog.dismiss();
								super.onPageFinished(view, url);
							}
							@Override
							public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
								Log.v("message","error");
								// On error the content becomes the error layout, and super
								// receives 404 in place of errorCode.
								setContentView(R.layout.error);
								super.onReceivedError(view, 404, description, failingUrl);							
							}
							
						});
						// 要加载的url由intent传入
						Intent intent = getIntent();
						// The starting activity must set the url extra. It is read here and read
						// again when the refresh listener is built.
						String URL  = intent.getStringExtra("url");
						
						loadUrl(URL);							
			}

		}else{
			// With no network the WebView is never given a URL, and the nowifi layout replaces the
			// content.
			setContentView(R.layout.nowifi);
			final Button setbtn = (Button) findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					//跳转到系统的网络设置界面
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
				
			});
			Toast toast = Toast.makeText(
					getApplicationContext(), "请连接网络, 查看详细内容...",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		tbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});
		Button fresh = (Button) findViewById(R.id.refresh);
		// The refresh button is in the custom title, which stays when the content is swapped for
		// nowifi.
		if(fresh != null){
		fresh.setOnClickListener(new OnClickListener(){
			// These fields are set when the listener is built in onCreate, so refresh always
			// reloads the URL the activity was started with.
			Intent intent = getIntent();
			String URL = intent.getStringExtra("url");
			@Override
			public void onClick(View v) {
				if (schwebview != null){
					schwebview.clearCache(true);
					if (schwebview != null){			
						schwebview.setWebViewClient(new WebViewClient() {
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
			}
			
		});
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//重写返回键
		boolean result = false;
		// Back steps through the WebView history first; only when there is none does it close the
		// dialog and finish.
		if( (keyCode== KeyEvent.KEYCODE_BACK) && schwebview.canGoBack()){
			schwebview.goBack();
			result = true;
		}
		else{
			if ( keyCode== KeyEvent.KEYCODE_BACK){  
				schwebview.stopLoading();
				if(dialog != null){
					dialog.dismiss();
				}
				finish();			
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void loadUrl(String url) {
		if (schwebview != null) {
			schwebview.loadUrl(url);
			// Each call puts a new dialog in the field, so onPageFinished and onKeyDown dismiss
			// only the latest one.
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			schwebview.reload();
		}
	}
}
