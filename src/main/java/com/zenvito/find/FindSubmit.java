/*
 * Shows one fixed web page in a WebView when a network is active; otherwise it swaps in an offline
 * layout whose button opens system settings. Every load goes through loadUrl, which starts the
 * request, shows a spinner stored in dialog and reloads. The WebViewClient's onPageFinished
 * dismisses that spinner, and onReceivedError replaces the whole content view with an error
 * layout. The back key walks web history before closing the screen, and onResume/onPause report to
 * StatService.
 */
package com.zenvito.find;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

public class FindSubmit extends Activity {

	private WebView subwebview = null;
	private ProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_sub);
		subwebview = (WebView) findViewById(R.id.subwebview);
		/* 简单设置WebView参数 */
		WebSettings ws = subwebview.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setRenderPriority(RenderPriority.HIGH);
		ws.setJavaScriptEnabled(true);

		// tbtn is looked up in find_sub before any offline swap, so its listener below is attached
		// to that button even if the nowifi layout replaces it.
		Button tbtn = (Button) findViewById(R.id.tbtn);
		ConnectivityManager Cmanager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// A missing active network (null) and one reported unavailable both count as offline; the
		// WebView is configured but never loaded in that case.
		if (netinfo == null || !netinfo.isAvailable()) {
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
		} else {
			if (subwebview != null) {

				subwebview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {

						// dialog is already set here, because loadUrl assigns it right after
						// starting the load and the callback runs later on the UI thread.
						dialog.dismiss();
						super.onPageFinished(view, url);
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Log.v("message", "error");
						// This replaces the entire activity layout, buttons included; the code
						// passed on to super is a fixed 404 whatever errorCode was.
						FindSubmit.this.setContentView(R.layout.error);
						super.onReceivedError(view, 404, description,
								failingUrl);
					}
				});

				loadUrl("http://find.campusnav.example/mobile/index.php?type=1");
			}

		}

		tbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

		// refresh is null-checked because after the offline swap findViewById searches the nowifi
		// layout.
		Button fresh = (Button) findViewById(R.id.refresh);
		if (fresh != null)
			fresh.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (subwebview != null) {
						// clearCache(true) also deletes cached files on disk, so the page is
						// fetched again rather than served from the app cache enabled above.
						subwebview.clearCache(true);
						if (subwebview != null) {

							// This installs a new client with the same finish and error handling
							// as in onCreate, replacing the earlier one.
							subwebview.setWebViewClient(new WebViewClient() {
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
							loadUrl("http://find.campusnav.example/mobile/index.php?type=1");
						}
					}

				}

			});
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// With web history, the back key goes one page back and consumes the event. Without
		// history, it stops loading, dismisses any spinner and finishes, then still falls through
		// to the default handler.
		if (KeyCode == KeyEvent.KEYCODE_BACK && subwebview.canGoBack()) {
			// 假如点击返回键，且该组件可以后退，就退回浏览历史
			subwebview.goBack();
			return true;
		} else if (KeyCode == KeyEvent.KEYCODE_BACK) {
			subwebview.stopLoading();
			if (dialog != null)
				dialog.dismiss();
			finish();
		}
		return super.onKeyDown(KeyCode, event);
	}

	/**
	 * Each call builds a new ProgressDialog into the field, so the installed client's
	 * onPageFinished dismisses the most recent one.
	 */
	public void loadUrl(String url) {

		if (subwebview != null) {
			subwebview.loadUrl(url);

			dialog = new ProgressDialog(FindSubmit.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			subwebview.reload();
		}
	}
	@Override
	public void onResume() {
		// onResume and onPause must both call StatService so it can pair the start and end of each
		// visit to this screen.
		Log.w("Baidu Mobstat","AC.OnResume()" );
			
			super.onResume();
			StatService.onResume(this);
	}
	@Override
	public void onPause() {
		Log.w("Baidu Mobstat","AC.onPause()" );
			
			super.onPause();
			StatService.onPause(this);
	}
}
