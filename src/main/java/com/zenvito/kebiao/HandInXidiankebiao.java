/*
 * Shows a web page in a zoomable WebView that fits the page to the screen width. onCreate requests
 * the custom title, configures zoom, viewport and cache settings, and, when a network is
 * available, attaches a client and loads the page through loadUrl. Without a network it shows a
 * layout with a shortcut to system settings. The pd field carries the spinner from loadUrl to the
 * client's onPageFinished and to onKeyDown. Back presses first step through WebView history, and
 * lifecycle calls are reported to StatService.
 */
package com.zenvito.kebiao;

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
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

@SuppressLint("SetJavaScriptEnabled")
public class HandInXidiankebiao extends Activity {

	private WebView kbwebview = null;
	/**
	 * Reassigned on every loadUrl call; earlier dialogs are no longer referenced here.
	 */
	private ProgressDialog pd = null;

	@Override
	public void onBackPressed() {
		// Reached from the title button, which skips the WebView history handling in onKeyDown.
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView; the title layout is applied afterwards with
		// setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.kebiao);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.kbtitle);
		kbwebview = (WebView) findViewById(R.id.kbwebview);
		WebSettings ws = kbwebview.getSettings();
		ws.setBuiltInZoomControls(true);// 显示放大缩小
		// Wide viewport together with overview mode lays the page out at its viewport width and
		// then zooms out to fit the screen; the built-in zoom controls let the user enlarge it
		// again.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);  
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);  
		Button tbtn = (Button) findViewById(R.id.tbtn);
		ConnectivityManager Cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network, so the network branch runs only when one
		// exists and reports itself available.
		if (netinfo != null && netinfo.isAvailable()) {
			if (kbwebview != null) {
				kbwebview.setWebViewClient(new WebViewClient() {
					public void onPageFinished(WebView view, String url) {
						// pd is assigned in loadUrl before onCreate returns, and this callback
						// comes later on the UI thread.
						pd.dismiss();
						super.onPageFinished(view, url);
					}

					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						Log.v("message", "error");
						// Removes the WebView from view by replacing the entire content with the
						// error layout.
						setContentView(R.layout.error);
						super.onReceivedError(view, 404, description, failingUrl);
					}
				});
			}
			loadUrl("http://kb.campus-app.example/m/index.php");
		} else {
			// The WebView stays configured, but no page is requested.
			setContentView(R.layout.nowifi);// 提示网络连接错误，需要连接网络
			Button setbtn = (Button) findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 链接到系统设置界面
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			Toast toast = Toast.makeText(getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		tbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 点击屏幕刷新当前界面
		Button fresh = (Button) findViewById(R.id.refresh);
		// Searched in the current content, which may be the no-network layout, so the button can
		// be absent.
		if (fresh != null) {
			fresh.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (kbwebview != null) {
						// Clears memory and disk cache, then reloads through a new client so the
						// page is fetched again.
						kbwebview.clearCache(true);
						if (kbwebview != null) {
							kbwebview.setWebViewClient(new WebViewClient() {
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
							loadUrl("http://kb.campus-app.example/m/index.php");
						}
					}
				}
			});
		}
	}

	// 返回上一级而不是直接退出程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = true;
		// Back with history goes one page back and returns true, keeping this Activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && kbwebview.canGoBack()) {
			kbwebview.goBack();
			f = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Without history, stops loading, closes any spinner and finishes; super still
				// handles the key and sets the result.
				kbwebview.stopLoading();
				if (pd != null)
					pd.dismiss();
				finish();
			}
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}

	// 加载地址
	public void loadUrl(String url) {
		if (kbwebview != null) {
			kbwebview.loadUrl(url);
			// The spinner is created after the load starts; reload afterwards requests the page
			// again.
			pd = new ProgressDialog(HandInXidiankebiao.this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("提示");
			pd.setMessage("加载中，请稍候...");
			pd.show();
			kbwebview.reload();
		}
	}

	// 百度统计
	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		// Paired with StatService.onPause below.
		StatService.onResume(this);
	}

	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);
	}
}
