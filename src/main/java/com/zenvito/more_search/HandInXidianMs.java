/*
 * A general web viewer that opens the page whose address arrives in the launching intent's "url"
 * extra, in a WebView under a custom title bar. onCreate checks connectivity first. With no usable
 * network it swaps in a no-network layout with a settings button and a toast. Otherwise it
 * installs a WebViewClient and calls loadUrl, which shows a spinner that onPageFinished closes,
 * while a load error replaces the content with an error layout. The refresh button clears the
 * cache and loads the same extra again, the back key steps through WebView history before the
 * default handling, and the menu and score screens launch it with different addresses.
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
public class HandInXidianMs extends Activity {

	/**
	 * Set once from the ms layout; the reference survives later content swaps, and the refresh and
	 * back handlers use it.
	 */
	private WebView mswebview = null;
	/**
	 * Spinner built by loadUrl and closed in onPageFinished; it stays null on the no-network path.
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

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title must be requested before setContentView, and setFeatureInt after it
		// installs mstitle.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.ms);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mstitle);

		mswebview = (WebView) findViewById(R.id.mswebview);
		mswebview.requestFocus();
		WebSettings ws = mswebview.getSettings();
		ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
		ws.setUseWideViewPort(true); // 让页面适应屏幕大小
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setLoadWithOverviewMode(true);
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);
		// The argument is a percentage, so pages start at 25 percent zoom.
		mswebview.setInitialScale(25);
		// Fetched while ms is still the content, before a possible swap to nowifi.
		final Button tbtn = (Button) this.findViewById(R.id.tbtn);

		ConnectivityManager Cmanager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// No active network, or one reported unavailable, means no client is installed and nothing
		// is loaded.
		if (netinfo == null || !netinfo.isAvailable()) {
			setContentView(R.layout.nowifi);
			final Button setbtn = (Button) this.findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							android.provider.Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			Toast toast = Toast.makeText(getApplicationContext(),
					"请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (mswebview != null) {

				mswebview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {

						// Closes the spinner that loadUrl opened for this load.
						dialog.dismiss();
						super.onPageFinished(view, url);
					}

					// 这个方法是加载失败时的
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {

						Log.v("message", "error");
						setContentView(R.layout.error);
						// Passes 404 to the default handler in place of the received errorCode.
						super.onReceivedError(view, 404, description,
								failingUrl);

					}
				});
				// The address comes only from the intent; getStringExtra gives null when the "url"
				// extra is absent, and that value goes to loadUrl as is.
				String URL = getIntent().getStringExtra("url");
				System.out.println(URL);
				loadUrl(URL);

			}
		}

		tbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Bypasses onKeyDown, so this button leaves the screen even when the WebView has
				// history.
				HandInXidianMs.this.onBackPressed();
			}
		});
		// 刷新处理--------------------------------------------------
		final Button fresh = (Button) this.findViewById(R.id.refresh);
		if (fresh != null) {
			fresh.setOnClickListener(new OnClickListener() {

				// The anonymous listener's field initializers run when it is created in onCreate,
				// so URL is read from the intent once and reused on every refresh.
				Intent ms = getIntent();
				String URL = ms.getStringExtra("url");
				@Override
				public void onClick(View v) {

					if (mswebview != null) {
						// true also removes cached files on disk, so the next load fetches the
						// page again.
						mswebview.clearCache(true);
						if (mswebview != null) {
							mswebview.setWebViewClient(new WebViewClient() {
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
							loadUrl(URL);

						}
					}

				}
			});
		}

	}

	// 添加返回上一个网页
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back with history steps back one page and consumes the key; otherwise the key goes to
		// the default Activity handling, and the spinner is not dismissed here.
		if (keyCoder == KeyEvent.KEYCODE_BACK && mswebview.canGoBack()) {
			mswebview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}

		return super.onKeyDown(keyCoder, event);
	}

	/**
	 * Each call starts the load, shows a fresh spinner assigned to dialog, then calls reload; the
	 * page callbacks dismiss whichever dialog is current.
	 */
	public void loadUrl(String url) {
		if (mswebview != null) {
			mswebview.loadUrl(url);
			dialog = new ProgressDialog(HandInXidianMs.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("提示");
			dialog.setMessage("加载中，请稍候...");
			dialog.show();
			mswebview.reload();

		}

	}

	@Override
	public void onResume() {
		// Pairs with StatService.onPause below, bracketing the time this screen is in the
		// foreground.
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);

	}

}
