/*
 * Shows the meeting site's mobile pages in a WebView under a custom title bar. With a network,
 * onCreate installs a WebViewClient and calls loadUrl; without one it swaps the content for a
 * layout with a settings button. loadUrl puts a new progress dialog into the shared dialog field,
 * and the client's onPageFinished dismisses whichever dialog that field holds. The back key walks
 * the WebView history before leaving. The options menu opens HandInXidianScholorbb with a news URL
 * or a notices URL.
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
import android.view.Menu;
import android.view.MenuItem;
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

@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianScholorb extends Activity {
	/**
	 * Set in onCreate; loadUrl and the refresh handler check it for null before use.
	 */
	private WebView schwebview = null;
	/**
	 * Replaced on every loadUrl call; onPageFinished and onKeyDown dismiss whichever one it holds.
	 */
	private ProgressDialog dialog = null;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Both orientation branches are empty, so only the super call has an effect.
	 */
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
		ws.setAppCacheEnabled(true);	
		ws.setCacheMode(WebSettings.LOAD_DEFAULT );
		// Pages run with JavaScript on, which is what the class-level SuppressLint annotation
		// covers.
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		
		// The button is in the custom title, which the layout swaps below leave in place.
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
								// A load error replaces the whole content view with the error
								// layout, and super receives 404 whatever errorCode was.
								setContentView(R.layout.error);
								super.onReceivedError(view, 404, description, failingUrl);							
							}
							
						});
						String URL  = "http://meeting.xidian.edu.cn/wap/";
						
						loadUrl(URL);							
			}

		}else{
			// Replaces the content set above, and the WebView is never given a URL on this path.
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

			@Override
			public void onClick(View v) {
				if (schwebview != null){
					// Clears the cache, installs a client with the same two handlers, and loads
					// the start page again.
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
						loadUrl("http://meeting.xidian.edu.cn/wap/");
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
		// Back goes to the previous WebView page while there is one. Otherwise it stops loading,
		// closes the dialog and finishes, and it still passes the key on to super.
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
			// Keys other than back reach super here with no other handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	public void loadUrl(String url) {
		if (schwebview != null) {
			schwebview.loadUrl(url);
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			// The dialog shown above is closed by the client's onPageFinished, or by onKeyDown
			// when back leaves the activity.
			schwebview.reload();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//添加选项菜单
		menu.add(0, 2, 1, "学术新闻").setIcon(
				android.R.drawable.ic_menu_send);        //图标，还可以自己添加图片
		menu.add(0, 3, 2, "学术通知").setIcon(
				android.R.drawable.ic_menu_info_details);
		// Ids 2 and 3 are what onOptionsItemSelected switches on.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		// No item is added with id 1, so this case is not reached from this menu.
		case 1:
			break;
		case 2:
		{
			Intent news = new Intent(HandInXidianScholorb.this,HandInXidianScholorbb.class);
			news.putExtra("url","http://meeting.xidian.edu.cn/wap/index_news.php");
			startActivity(news);
			System.out.println("学术新闻");
			break;
		}
		case 3:
		{
			Intent notice = new Intent(HandInXidianScholorb.this,HandInXidianScholorbb.class);
			notice.putExtra("url","http://meeting.xidian.edu.cn/wap/index_notices.php");
			startActivity(notice);
			System.out.println("学术通知");
			break;
		}
		}
		// Returns false on every path, including after starting an activity.
		return false;
	}
	@Override
	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		// Reports the page to the Baidu Mobstat statistics service after super.onResume(); onPause
		// reports leaving it the same way.
		super.onResume();
		// 百度统计
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		// 百度统计
		StatService.onPause(this);
	}

}
