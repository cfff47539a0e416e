/*
 * Shows, in a configured WebView, the page whose address arrives as the "url" extra of the
 * launching Intent, with a spinner while it loads. onCreate checks for an active network: if there
 * is one it installs a WebViewClient and calls loadUrl, otherwise it swaps in a no-network layout
 * with a settings button and a centred toast. loadUrl creates the dialog and onPageFinished
 * dismisses it, while a load error replaces the screen with an error layout. The Back key walks
 * WebView history first, and refresh clears the cache and loads the same extra again.
 */
package com.zenvito.more_search;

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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

@SuppressLint({ "SetJavaScriptEnabled" })
public class HandInXidianToolsWv extends Activity
{

	private WebView mswebview=null;
	// Holds only the spinner from the latest loadUrl call; each call replaces it, and
	// onPageFinished dismisses whatever it holds at that moment.
	private ProgressDialog dialog=null;
	@SuppressWarnings("deprecation")
	public void onBackPressed()
	{
		super.onBackPressed();
}
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation

		!= Configuration.ORIENTATION_LANDSCAPE)
		{
		@SuppressWarnings("unused")
		int orientation = this.getResources().getConfiguration().orientation;

		}
		} 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and the custom title layout is
		// set after it, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE | Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ms);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.mstitle);
		//mswebview浏览器控件
		mswebview=(WebView)findViewById(R.id.mswebview);
         //mswebview浏览器配置
         mswebview.requestFocus();
          WebSettings ws= mswebview.getSettings();        	
          ws.setBuiltInZoomControls(true);//设置内置缩放控制开启
          ws.setUseWideViewPort(true);//设置使用视图端口
          ws.setLoadWithOverviewMode(true);//设置窗口概述载入模式
          ws.setDefaultTextEncodingName("utf-8");
          ws.setAppCacheEnabled(true);
          ws.setCacheMode(WebSettings.LOAD_DEFAULT);
          ws.setLoadWithOverviewMode(true);
          ws.setJavaScriptEnabled(true);   
          ws.setRenderPriority(WebSettings.RenderPriority.HIGH);//页面加载优先级高  
          // The value is a percentage, so pages open at 125% zoom.
          mswebview.setInitialScale(125);
        //返回主页的按钮
        Button tbtn=(Button)findViewById(R.id.tbtn);
		//检测网络
		ConnectivityManager Cmanager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so both checks guard
		// the load.
		NetworkInfo netinfo=Cmanager.getActiveNetworkInfo();
		if(netinfo!=null&&netinfo.isAvailable())
		{
			if(mswebview!=null){
				mswebview.setWebViewClient(new WebViewClient(){
					@Override
					public void onPageFinished(WebView view,String url){
						dialog.dismiss();
						super.onPageFinished(view, url);
					}
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						Log.v("message","error");
						// Replaces the whole content view, so after a load error the WebView is
						// off screen.
						setContentView(R.layout.error);
						super.onReceivedError(view, 404, description, failingUrl);
					}	
			          });
				Intent intent=getIntent();
				String URL=intent.getStringExtra("url");
				loadUrl(URL);
			}
		}
		else
		{
	    	// On this branch nothing is loaded and no dialog is created.
	    	setContentView(R.layout.nowifi);
	    	Button setbtn=(Button)findViewById(R.id.setBTN);
	    	/*前往网络设置界面*/
	    	setbtn.setOnClickListener(new Button.OnClickListener(){
	    	@Override
			public void onClick(View v) {
			Intent intent=new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			}});
	    	/*区域正中吐丝服务*/
	    	Toast toast = Toast.makeText(getApplicationContext(), "请连接网络, 查看详细内容...",
	    			Toast.LENGTH_LONG);
	    	toast.setGravity(Gravity.CENTER, 0, 0);
	    	toast.show();
		}	

		//监听返回主页按钮并转换回主页界面
		tbtn.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v){
				onBackPressed();
			}});
		/*刷新按钮*/
		Button fresh=(Button)findViewById(R.id.refresh);
		// Looked up after any layout swap, so it comes from whichever layout is current; the null
		// check covers a layout with no refresh view.
		if(fresh!=null){
			fresh.setOnClickListener(new Button.OnClickListener(){
				// Field initializers run when the listener is built, so every refresh reloads the
				// address the activity was launched with.
				Intent ms=getIntent();
				String URL=ms.getStringExtra("url");
			@Override
			public void onClick(View v) {
				if(mswebview!=null){
					// Passing true also deletes the disk cache files, so the next load is fetched
					// again.
					mswebview.clearCache(true);
					if(mswebview!=null){
						mswebview.setWebViewClient(new WebViewClient(){
							@Override
							public void onPageFinished(WebView view,String url){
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
				
			}});
		}
	}
	//当点击返回时，返回上一页
	public boolean onKeyDown(int KeyCode,KeyEvent event){
		boolean handled;
		// Back with earlier pages in history steps back and consumes the key; Back on the first
		// page, or any other key, gets Activity's default handling.
		if(KeyCode==KeyEvent.KEYCODE_BACK&&mswebview.canGoBack()){
			mswebview.goBack();
			handled=true;
		}else{
			handled=super.onKeyDown(KeyCode, event);
		}
		return handled;
	}
//显示加载提示
	public void loadUrl(String url){
		if(mswebview!=null){
			mswebview.loadUrl(url);
			// WebViewClient callbacks run on the UI thread, so onPageFinished cannot run before
			// this method returns with the field set.
			dialog=new ProgressDialog(this); 
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			mswebview.reload();
		}
	}
	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		// StatService calls are paired with onPause and each follows the superclass lifecycle
		// call.
		StatService.onResume(this);
	
}
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);
	
}
}
