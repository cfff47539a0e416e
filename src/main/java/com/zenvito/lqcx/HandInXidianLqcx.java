/*
 * Shows a mobile web page in a WebView under a custom title bar that has back and refresh buttons.
 * With no active network, the content is swapped for a no-network layout whose button opens system
 * settings. Otherwise a WebViewClient is installed and loadUrl starts the page with a spinner
 * dialog. The client dismisses the dialog when the page finishes, or swaps in an error layout on a
 * load error. The field pd is shared by loadUrl, the client callbacks and onKeyDown, and resume
 * and pause are reported to a statistics library.
 */
package com.zenvito.lqcx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianLqcx extends Activity {
	/**
	 * Looked up once in onCreate; after a content swap it still refers to the WebView from the
	 * kebiao layout.
	 */
	private WebView kbwebview = null;  //webview定义
	/**
	 * Replaced by a new dialog on each loadUrl call and null until the first one.
	 */
	private ProgressDialog pd = null; //进度条的定义
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {   
		
        super.onConfigurationChanged(newConfig);   
   
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)   
   
        {   
           	
        }else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)   
   
        {   
           
        }   
        
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, while setFeatureInt below only
		// works after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
		setContentView(R.layout.kebiao);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.lqtitle);
		
		kbwebview = (WebView) findViewById(R.id.kbwebview);
				
		WebSettings ws = kbwebview.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		// LOAD_DEFAULT uses cached resources while they are valid and the network otherwise.
		ws.setCacheMode(ws.LOAD_DEFAULT);
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);
		
		// Found before the offline branch may replace the content, so this reference is set in
		// both branches.
		Button tbtn = (Button)findViewById(R.id.tbtn);
		
		ConnectivityManager Cmanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		if(netinfo == null || !netinfo.isAvailable()){
			// Replaces only the content view; the custom title set above stays on screen.
			setContentView(R.layout.nowifi);
			Button setbtn = (Button)findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
				
			});
			
			Toast toast = Toast.makeText(getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else{
			//有网络
			if(kbwebview != null)
			{
				kbwebview.setWebViewClient(new WebViewClient(){  
					@Override  
				    public void onPageFinished(WebView view, String url) {  
				           // Uses pd, which loadUrl assigns right after it starts the load.
				           pd.dismiss();  
				            super.onPageFinished(view, url);  
				    }  
					@Override  
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						Log.v("message", "error");
						
						// Swaps the whole content for the error layout; the kbwebview field still
						// points at the detached WebView.
						HandInXidianLqcx.this.setContentView(R.layout.error);
						
				        super.onReceivedError(view, 404, description, failingUrl);  
				    }
				});
				loadUrl("http://1000.xidian.edu.cn/m/index.php");
			}
		}
		tbtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				onBackPressed();
			}
		});
		// The refresh button is in the custom title, which stays when the content is swapped for
		// nowifi.
		Button fresh = (Button)findViewById(R.id.refresh);  //刷新按钮
		if(fresh != null){
			fresh.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(kbwebview != null)
					{
						// Passing true also drops cached files on disk, so the following load goes
						// back to the network.
						kbwebview.clearCache(true);
						if(kbwebview != null)
						{
							// A new client with the same callbacks replaces the one set in
							// onCreate before the page is loaded again.
							kbwebview.setWebViewClient(new WebViewClient(){  
								@Override  
							    public void onPageFinished(WebView view, String url) {  
							           pd.dismiss();  
							            super.onPageFinished(view, url);  
							    }  
							@Override
							public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
								Log.v("message", "error");
								setContentView(R.layout.error);
								super.onReceivedError(view, 404, description, failingUrl);
							}
							});
							loadUrl("http://1000.xidian.edu.cn/m/index.php");
						}
					}
				}
			});
		}
	}
	
	public boolean onKeyDown(int KeyCode,KeyEvent event){
		boolean re = false;
		// Back first walks the WebView history, and only when no page is left does it stop
		// loading, dismiss the dialog and finish.
		if(KeyCode == event.KEYCODE_BACK && kbwebview.canGoBack()){
			kbwebview.goBack();
			re = true;
		}
		else if(KeyCode == event.KEYCODE_BACK){
			kbwebview.stopLoading();  //停止加载
			if(pd != null){
				pd.dismiss();
			}
			finish();
			re = super.onKeyDown(KeyCode, event);
		}
		else{
			re = super.onKeyDown(KeyCode, event);
		}
		return re;
	}
	
	/**
	 * Starts the load, then creates and shows a new spinner that the client's onPageFinished
	 * dismisses, and finally calls reload on the same WebView.
	 */
	public void loadUrl(String url){
		if(kbwebview != null){
			kbwebview.loadUrl(url);
			//显示进度条
			pd = new ProgressDialog(this);    
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);    
	        pd.setTitle("提示");    
	        pd.setMessage("加载中，请稍候...");   
	        pd.show();
	        kbwebview.reload();
		}
	}
	
	@Override
    public void onResume() {
        //统计
        Log.w("Baidu Mobstat","AC.OnResume()");
        super.onResume();
        // Reports the resume to the statistics library, paired with the pause report in onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        //统计
        Log.w("Baidu Mobstat","AC.onPause()");
        super.onPause();
        StatService.onPause(this);
    }
}
