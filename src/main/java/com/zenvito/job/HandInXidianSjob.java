/*
 * Shows a second job listing page, built the same way as its sibling activity. onCreate applies
 * the custom title and WebView settings, then checks connectivity. With a network it attaches a
 * client and loads the page through loadUrl; without one it swaps in a no-network layout. The
 * dialog field links loadUrl, which creates and shows the spinner, to the client callbacks and
 * onKeyDown, which close it.
 */
package com.zenvito.job;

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

/*
 * 西电招聘页面南校区
 */
@SuppressLint("SetJavaScriptEnabled")
public class HandInXidianSjob extends Activity {

	private WebView jswebview = null;
	/**
	 * Holds only the spinner from the most recent loadUrl call.
	 */
	private ProgressDialog dialog = null;

	@Override
	public void onBackPressed() {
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
		// Must come before setContentView; setFeatureInt after it then installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.job_s);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.job_s_title);
		jswebview = (WebView) findViewById(R.id.jswebview);
		WebSettings ws = jswebview.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);  
		ws.setRenderPriority(RenderPriority.HIGH);  
		ws.setJavaScriptEnabled(true);

		Button tbtn = (Button) findViewById(R.id.tbtn);
		ConnectivityManager Cmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// Both conditions are needed: no active network yields null, and an existing entry can
		// still report it is unavailable.
		if (netinfo != null && netinfo.isAvailable()) {
			if (jswebview != null) {
				// Set before loadUrl so that the first load's callbacks go to this client.
				jswebview.setWebViewClient(new WebViewClient() {
					public void onPageFinished(WebView view, String url) {
						// Closes the spinner that loadUrl opened; the field was assigned before
						// onCreate returned, and this runs later.
						dialog.dismiss();
						super.onPageFinished(view, url);
					}

					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						Log.v("message", "error");
						// Swaps the whole content for the error layout, so the WebView is no
						// longer on screen.
						setContentView(R.layout.error);
						super.onReceivedError(view, 404, description, failingUrl);
					}
				});
			}
			loadUrl("http://job.xidian.edu.cn/south.php");
		} else {
			// The WebView keeps its settings, but nothing is loaded.
			setContentView(R.layout.nowifi);
			Button setbtn = (Button) findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			Toast toast = Toast.makeText(getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		// Goes straight to onBackPressed, not through the history logic in onKeyDown.
		tbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 点击屏幕刷新当前界面
		Button fresh = (Button) findViewById(R.id.refresh);
		// findViewById searches the content set last, which may be the no-network layout, so
		// refresh can be missing.
		if (fresh != null) {
			fresh.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (jswebview != null) {
						// Drops memory and disk cache before the new load, then installs a fresh
						// client and reloads.
						jswebview.clearCache(true);
						if (jswebview != null) {
							jswebview.setWebViewClient(new WebViewClient() {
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
							loadUrl("http://job.xidian.edu.cn/south.php");
						}
					}
				}
			});
		}
	}

	// 返回上一级而不是直接退出程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = true;
		// Consumes the back key while the WebView has history, keeping the Activity open.
		if (keyCode == KeyEvent.KEYCODE_BACK && jswebview.canGoBack()) {
			jswebview.goBack();
			f = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The final back press stops the load, closes any spinner and finishes, then still
				// hands the key to super.
				jswebview.stopLoading();
				if (dialog != null)
					dialog.dismiss();
				finish();
			}
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}
	
	// 加载地址
	public void loadUrl(String url) {
		if (jswebview != null) {
			// The load is started before the dialog exists; reload then issues the request again.
			jswebview.loadUrl(url);
			dialog = new ProgressDialog(HandInXidianSjob.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			jswebview.reload();
		}
	}
	// 百度统计
	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		// Paired with the StatService.onPause call below.
		StatService.onResume(this);
	}
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);
	}
}
