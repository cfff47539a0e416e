/*
 * Web screen for the newcomer survey: a WebView with JavaScript enabled loads a fixed page under a
 * spinner dialog, which the page-finished callback closes. With no active network the content is
 * replaced by the nowifi layout, whose button opens system settings. Refresh clears the cache and
 * reloads. Back walks the page history before finishing.
 */
package com.zenvito.newcomer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

/**
 * 新生调查
 */
@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianNew extends Activity {
	/**
	 * Loaded on start when online and again on each refresh.
	 */
	private static final String URL = "http://www.campus-app.example/app/survey/";
	private WebView kbwebview = null;  //webview定义
	/**
	 * Replaced on every loadUrl call; the callback and the back key dismiss the latest one.
	 */
	private ProgressDialog pd = null; //进度条的定义

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and setFeatureInt is called
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.kebiao);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.newtitle);

		kbwebview = (WebView) findViewById(R.id.kbwebview);
		WebSettings ws = kbwebview.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setJavaScriptEnabled(true);
		// pd is always set by loadUrl before a page can finish, since only loadUrl loads pages
		// here.
		kbwebview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
				super.onPageFinished(view, url);
			}
		});

		ConnectivityManager Cmanager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network; either case shows the nowifi layout and
		// loads nothing.
		if(netinfo == null || !netinfo.isAvailable()){
			//无网络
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
			loadUrl(URL);
		}

		// Looked up in whichever layout was set last, the web layout or nowifi.
		Button tbtn = (Button)findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				onBackPressed();
			}
		});
		Button fresh = (Button)findViewById(R.id.refresh);  //刷新按钮
		fresh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// true also deletes the disk cache files before reloading.
				kbwebview.clearCache(true);
				loadUrl(URL);
			}
		});
	}

	public boolean onKeyDown(int KeyCode,KeyEvent event){
		// 返回键先在网页历史中后退，没有历史时关闭
		if(KeyCode == KeyEvent.KEYCODE_BACK && kbwebview.canGoBack()){
			kbwebview.goBack();
			return true;
		}
		if(KeyCode == KeyEvent.KEYCODE_BACK){
			kbwebview.stopLoading();  //停止加载
			if(pd != null){
				pd.dismiss();
			}
			finish();
		}
		// The key still reaches the default handling after finish.
		return super.onKeyDown(KeyCode, event);
	}

	/**
	 * The spinner is shown right after loading starts and stays up until onPageFinished.
	 */
	public void loadUrl(String url){
		kbwebview.loadUrl(url);
		//显示进度条
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setTitle("提示");
		pd.setMessage("加载中，请稍候...");
		pd.show();
	}

	@Override
	public void onResume() {
		//统计
		Log.w("Baidu Mobstat","AC.OnResume()");
		// Reported to the statistics service after super, as on the other screens.
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		//统计
		Log.w("Baidu Mobstat","AC.onPause()");
		// Paired with onResume for session counting.
		super.onPause();
		StatService.onPause(this);
	}
}
