/*
 * Shows the mobile job page in a WebView set to UTF-8, caching and JavaScript. With a network it
 * installs a client and calls loadUrl. The client dismisses the progress dialog when a page
 * finishes and swaps in the error layout on a load error. Without a network it shows the
 * no-network layout, whose button opens system settings. The refresh button clears the cache and
 * loads the page again the same way. The dialog field is shared by loadUrl, the client callbacks
 * and onKeyDown.
 */
package com.zenvito.job;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianAjob extends Activity {

	private WebView jawebview = null;
	/**
	 * Replaced with a new dialog on each loadUrl call. The callbacks and onKeyDown dismiss
	 * whichever one is current.
	 */
	private ProgressDialog dialog = null;
	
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
		setContentView(R.layout.job_a);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.job_a_title);

		jawebview = (WebView) findViewById(R.id.jawebview);
		WebSettings ws = jawebview.getSettings();
		 
		// /重点三，大杀器。当然只适用于网页中含有文字内容
		ws.setDefaultTextEncodingName("utf-8");

		// 重点四， 缓存
		ws.setAppCacheEnabled(true);
		// LOAD_DEFAULT uses a cached copy while it is valid and otherwise fetches from the
		// network.
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 重点五，提升优先级.
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 重点六 ,增加javascript 浏览器支持
		ws.setJavaScriptEnabled(true);
		 
		Button tbtn = (Button) findViewById(R.id.tbtn);

		// 连接网络，如果不能连接做出相应处理
		ConnectivityManager Cmanager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// Both branches below run before the buttons are wired. In the no-network branch the
		// content is replaced before the refresh button is looked up.
		if (netinfo != null && netinfo.isAvailable()) {
			if (jawebview != null) {
				// 连接成功设置webveiew客户端
				jawebview.setWebViewClient(new WebViewClient() {
					public void onPageFinished(WebView view, String url) {
						dialog.dismiss();
						super.onPageFinished(view, url);
					}
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Log.v("message", "error");
						// Replaces the whole content with the error layout, so the WebView is no
						// longer shown.
						setContentView(R.layout.error);
 						super.onReceivedError(view, 404, description, failingUrl);
					}
				});
				loadUrl("http://job.xidian.edu.cn/wap.php");

			}
		} else {
			setContentView(R.layout.nowifi);
			// wifi设置
			Button setbtn = (Button) findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			Toast toast = Toast.makeText(getApplicationContext(),
					"请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
		}
		// 返回按钮监听
		tbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// 刷新按钮监听
		Button fresh = (Button) findViewById(R.id.refresh);

		// The refresh button is looked up in the current content, which may already be the
		// no-network layout, so it can be null.
		if (fresh != null) {
			fresh.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (jawebview != null) {
						// Passing true also removes the cached files on disk, so the next load
						// comes from the network.
						jawebview.clearCache(true);
						if (jawebview != null) {
							// Installs a fresh client with the same dialog and error handling
							// before loading again.
							jawebview.setWebViewClient(new WebViewClient() {
								public void onPageFinished(WebView view,
										String url) {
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
							loadUrl("http://job.xidian.edu.cn/wap.php");
						}
					}

				}
			});
		}
    }

	// 重载回退键的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		// Back first steps through the WebView's history. The activity only finishes once there is
		// no page left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && jawebview.canGoBack()) {
			jawebview.goBack();
			return true;

		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Loading is stopped and the dialog dismissed before finishing, so no callback touches
			// the dialog after the screen closes.
			jawebview.stopLoading();
			if (dialog != null)
				dialog.dismiss();
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	// 加载网页并显示进度对话框
	 
	public void loadUrl(String url) {

		if (jawebview != null) {
			// The load starts first, and the dialog is built and shown right after. onPageFinished
			// dismisses it when the page completes.
			jawebview.loadUrl(url);
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			jawebview.reload();
		}
	}

 
	@Override
	public void onResume() {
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
