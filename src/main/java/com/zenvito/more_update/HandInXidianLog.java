/*
 * Shows a fixed web page in a WebView under a custom title bar, with network images blocked and a
 * spinner while each load runs. onCreate checks for an active network; with one it installs a
 * WebViewClient and calls loadUrl, otherwise it only shows a centred toast and keeps this layout.
 * loadUrl creates the dialog field, onPageFinished dismisses it, and a load error swaps in an
 * error layout. Refresh clears the cache and loads the same address again. Back walks WebView
 * history, then stops loading, dismisses any dialog and finishes.
 */
package com.zenvito.more_update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
public class HandInXidianLog extends Activity {
	private WebView logwebview = null;
	// Holds only the dialog from the latest loadUrl call; null until a load starts, which
	// onKeyDown checks.
	private ProgressDialog dialog = null;

	@SuppressWarnings("deprecation")
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation

		!= Configuration.ORIENTATION_LANDSCAPE) {
			@SuppressWarnings("unused")
			int orientation = this.getResources().getConfiguration().orientation;

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Features must be requested before setContentView and the custom title set after it, so
		// this order is fixed.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE | Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_log);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.log_title);
		// logwebview浏览器控件
		logwebview = (WebView) findViewById(R.id.logwebview);
		// logwebview浏览器配置
		WebSettings ws = logwebview.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Images are not fetched from the network, so the page loads as text and layout only.
		ws.setBlockNetworkImage(true);
		ws.setJavaScriptEnabled(true);
		// 返回主页的按钮
		Button tbtn = (Button) findViewById(R.id.tbtn);
		// 检测网络
		ConnectivityManager Cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo means there is no default network.
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isAvailable()) {
			if (logwebview != null) {
				logwebview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						dialog.dismiss();
						super.onPageFinished(view, url);
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Log.v("message", "error");
						// Replaces the whole screen with the error layout, hiding the WebView.
						setContentView(R.layout.error);
						super.onReceivedError(view, 404, description,
								failingUrl);
					}
				});
				loadUrl("http://app.campus-portal.example/android/log.html");
			}
		} else {
			// Unlike the other screens no layout swap happens, so the empty WebView and its
			// refresh button stay on screen and the user can retry once connected.
			Toast toast = Toast.makeText(getApplicationContext(),
					"请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		// 监听返回主页按钮并转换回主页界面
		tbtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		/* 刷新按钮 */
		Button fresh = (Button) findViewById(R.id.refresh);
		// The refresh view comes from the more_log layout; the check covers a layout without it.
		if (fresh != null) {
			fresh.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (logwebview != null) {
						// Passing true also deletes disk cache files, so the log is fetched again.
						logwebview.clearCache(true);
						if (logwebview != null) {
							// Replaces the client from onCreate with one that behaves the same
							// way.
							logwebview.setWebViewClient(new WebViewClient() {
								@Override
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
							loadUrl("http://app.campus-portal.example/android/log.html");
						}

					}

				}
			});
		}
	}

	// 当点击返回时，返回上一页
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		boolean handled;
		// Back with earlier pages in history steps back and is consumed.
		if (KeyCode == KeyEvent.KEYCODE_BACK && logwebview.canGoBack()) {
			logwebview.goBack();
			handled = true;
		} else {
			if (KeyCode == KeyEvent.KEYCODE_BACK) {
				// When Back will close the screen, stop the load and dismiss any spinner before
				// finishing.
				logwebview.stopLoading();
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();
			}
			// Other keys, and Back after cleanup, reach Activity's default handling.
			handled = super.onKeyDown(KeyCode, event);
		}
		return handled;
	}

	// 显示加载提示
	public void loadUrl(String url) {
		if (logwebview != null) {
			logwebview.loadUrl(url);
			// A new dialog per call; callbacks run on the UI thread, so onPageFinished reads it
			// only after this method returns.
			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			logwebview.reload();
		}
	}

	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		// StatService calls are paired with onPause, each after the superclass call.
		StatService.onResume(this);

	}

	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);

	}
}
