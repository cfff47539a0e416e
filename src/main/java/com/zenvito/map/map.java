/*
 * Shows a fixed mobile map page in a WebView under a custom title bar. onCreate first checks
 * connectivity. With no usable network it swaps the content for a no-network layout with a
 * settings button and a toast. Otherwise it installs a WebViewClient and calls loadUrl, which
 * opens a spinner dialog. The client's onPageFinished dismisses that spinner, and a load error
 * replaces the content with an error layout. The title's refresh button clears the cache and
 * repeats that setup, the back key walks the WebView history before finishing, and onResume and
 * onPause report the screen to StatService.
 */
package com.zenvito.map;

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
public class map extends Activity {

	/**
	 * Assigned once in onCreate from the kebiao layout; the reference stays set after the content
	 * is swapped for nowifi or error, so the refresh and back handlers still reach it.
	 */
	private WebView kbwebview = null;
	/**
	 * Spinner created by loadUrl and dismissed by the page callbacks or the back key; it stays
	 * null until loadUrl first runs, as on the no-network path.
	 */
	private ProgressDialog pd = null;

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

		// A custom title has to be requested before setContentView, and setFeatureInt after it
		// installs maptitle as that title.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.kebiao);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.maptitle);

		kbwebview = (WebView) findViewById(R.id.kbwebview);
		WebSettings ws = kbwebview.getSettings();
		ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
		ws.setUseWideViewPort(true); // 让页面适应屏幕大小
		ws.setLoadWithOverviewMode(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		ws.setJavaScriptEnabled(true);
		ws.setRenderPriority(RenderPriority.HIGH);
		// Looked up while kebiao is still the content, before the possible swap to nowifi below.
		final Button tbtn = (Button) this.findViewById(R.id.tbtn);

		ConnectivityManager Cmanager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// No active network, or one reported unavailable, skips the load entirely: the WebView
		// then gets no client and no URL here.
		if (netinfo == null || !netinfo.isAvailable()) {
			setContentView(R.layout.nowifi);
			final Button setbtn = (Button) this.findViewById(R.id.setBTN);
			setbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);  
					startActivity(intent);  
				}
			});
			Toast toast = Toast.makeText(getApplicationContext(),
					"请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (kbwebview != null) {

				kbwebview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {

						// Closes the dialog that loadUrl opened right after starting this load.
						pd.dismiss();
						super.onPageFinished(view, url);
					}

					// 这个方法是加载失败时的
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {

						Log.v("message", "error");
						setContentView(R.layout.error);
						// Hands 404 to the default handler in place of the received errorCode.
						super.onReceivedError(view, 404, description,
								failingUrl);

					}
				});
				loadUrl("http://map.handapp.example/m/");

			}
		}

		tbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes straight to onBackPressed, so unlike the back key in onKeyDown it leaves
				// the screen even when the WebView has pages to go back to.
				map.this.onBackPressed();
			}
		});
		// The refresh button is in the custom title, which stays when the content is swapped for
		// nowifi.
		final Button fresh = (Button) this.findViewById(R.id.refresh);
		if (fresh != null) {
			fresh.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (kbwebview != null) {
						// Passing true also drops cached files on disk, so the following load
						// fetches the page again.
						kbwebview.clearCache(true);
						if (kbwebview != null) {
							// Installs a client with the same two callbacks as in onCreate before
							// loading again.
							kbwebview.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view,
										String url) {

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
							loadUrl("http://map.handapp.example/m/");

						}
					}

				}
			});
		}
	}

	// 添加返回上一个网页
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// Back with WebView history steps back one page and consumes the key. Example: after
		// following two links, two presses return to the first page and a third press finishes the
		// screen.
		if (keyCoder == KeyEvent.KEYCODE_BACK && kbwebview.canGoBack()) {
			kbwebview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		// 结束界面
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			// Without history, stop any load in progress and close the spinner so it does not
			// outlive the activity being finished.
			kbwebview.stopLoading();
			if (pd != null) {
				pd.dismiss();
			}
			finish();
		}
		// Still reached after finish(), so the default back handling also runs.
		return super.onKeyDown(keyCoder, event);
	}

	/**
	 * Each call starts the load, then builds and shows a new spinner that replaces the previous pd
	 * reference, and finally calls reload on the WebView.
	 */
	public void loadUrl(String url) {
		if (kbwebview != null) {
			kbwebview.loadUrl(url);
			pd = new ProgressDialog(map.this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("提示");
			pd.setMessage("加载中，请稍候...");
			pd.show();
			kbwebview.reload();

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
