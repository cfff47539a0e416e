/*
 * Shows a phone directory screen with two tabs. A highlight slides between the tabs, and each tab
 * shows its own WebView page inside the page container. Tab 1 loads a bundled HTML page. Tab 2
 * first checks connectivity, then loads another bundled page, or replaces the whole screen with a
 * no-network layout. Pages open the dialer through the callTel JavaScript bridge. On the first tab
 * click, the static "first" marker is swapped for a "move" TextView on the root layout, and that
 * view is then animated. The fields current, startLeft, firstLeft and select_width carry the tab
 * and position state between clicks.
 */
package com.zenvito.tel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

public class XdtelNewTab extends Activity {
	private RelativeLayout layout;
	private RelativeLayout layout1;
	private RelativeLayout layout2;
	private RelativeLayout layout3;
	private RelativeLayout layout4;
	private LinearLayout page;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
	private TextView first;
	private View view1, view2, view3;
	/**
	 * Horizontal offset, relative to firstLeft, where the next slide animation starts; after each
	 * animation it is set to that animation's end offset.
	 */
	private int startLeft;
	/**
	 * Absolute left edge of the marker as measured in changeTop; the "move" view is laid out
	 * there, so animation offsets are measured from it.
	 */
	private int firstLeft;
	/**
	 * Starts as 1 only so the switch in PageInit picks the first tab; from then on it holds a view
	 * id (R.id.tab1 or R.id.tab2), which findViewById and replace rely on.
	 */
	private int current = 1;
	/**
	 * Makes replace run on the first tab click only, since it creates the single "move" view and
	 * removes the marker.
	 */
	private boolean isAdd = false;
	private WebView tel_common;
	private WebView tel_search;
	private ProgressDialog dialog;
	/**
	 * Copied from the marker's measured size in changeTop; half of select_width centres the
	 * highlight under a tab.
	 */
	private int select_width;
	private int select_height;
	private RelativeLayout titleLayout;

	@Override
	public void onConfigurationChanged(Configuration newConfig) // 修改方向时调用的函数
	{
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) // 修改为水平方向
		{

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) // 修改为垂直方向
		{

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws when the title feature is
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xd_tel_tab);
		// Needs the views of the layout set just above, so it cannot run earlier.
		PageInit();
		// 主页按钮
		final Button tbtn = (Button) findViewById(R.id.tbtn);

		// Opens the main screen and finishes this activity, so Back does not return here.
		tbtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(XdtelNewTab.this,
						HandInXidianMain.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void PageInit() {

		layout = (RelativeLayout) findViewById(R.id.root);
		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		titleLayout = (RelativeLayout) findViewById(R.id.R1);
		// These fields are what the click handlers attach to the page container; the local view1
		// declared further down in this method is a separate inflation of the same layout.
		view1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page1, null);
		view2 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page2, null);
		 view3 = LayoutInflater.from(getApplicationContext()).inflate(
		 R.layout.page3, null);

		page = (LinearLayout) findViewById(R.id.page);
		tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(onClickListener);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(onClickListener);

		// 始终显示在第一页的TextView
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the marker inside whichever tab layout it is added to.
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		first = new TextView(this);
		// 设置text格式
		first.setTextSize(24);
		// changeTop finds the marker again through this tag.
		first.setTag("first");
		first.setTextColor(Color.parseColor("#278801"));
		first.setGravity(Gravity.CENTER);
		first.setBackgroundResource(R.drawable.slidebar);
		first.setText(tab1.getText());

		View view1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.page1, null);
		// The dialog stays up until a WebViewClient's onPageFinished dismisses it; each page load
		// below shows it again first.
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置成阴性转盘
		dialog.setTitle("提示"); // 设置标题
		dialog.setMessage("加载中，请稍候...");
		dialog.show();
		tel_common = (WebView) view1.findViewById(R.id.tel_common);
		tel_common.getSettings().setJavaScriptEnabled(true);
		// Page script reaches callTel.call(number) through the name "callTel".
		tel_common.addJavascriptInterface(new callTel(), "callTel");
		if (tel_common != null) {
			tel_common.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(tel_common, url);
					Log.d("loading", "finished");
					dialog.dismiss();
				}

			});
			loadUrl("file:///android_asset/www/m/index.html", tel_common);
		}
		page.addView(view1);

		// current is still 1 here, so the marker goes into layout1 and current becomes R.id.tab1;
		// from this point the cases compare view ids.
		switch (current) {
		case 1:
			layout1.addView(first, rl);
			current = R.id.tab1;
			break;
		case 2:
			layout2.addView(first, rl);
			current = R.id.tab2;
			break;
		}
	}

	/**
	 * Does nothing for a null WebView; otherwise it starts the load and then asks for a reload.
	 */
	public void loadUrl(String url, WebView w) {

		if (w != null) {
			w.loadUrl(url);
			w.reload();
		}
	}

	/**
	 * Handles both tab clicks: it updates the highlight text, swaps the page, and computes endLeft
	 * as the tab's centre minus half the highlight width. Example: tab parent left 200, tab left
	 * 10 and width 100 give start 260; with select_width 120, endLeft is 200. Clicking the tab
	 * that is already selected leaves run false, so nothing moves.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		@SuppressLint("SetJavaScriptEnabled")
		public void onClick(View v) {
			if (!isAdd) {
				replace();
				isAdd = true;
			}
			boolean run = false;
			int endLeft = 0;
			// The "move" view exists only after replace has run, which is why the isAdd check
			// comes first.
			TextView top_select = (TextView) layout.findViewWithTag("move");
			top_select.setGravity(Gravity.CENTER);
			// Shows the current tab's text before any switch; this relies on current being a view
			// id.
			top_select.setText(((TextView) findViewById(current)).getText());
			switch (v.getId()) {
			case R.id.tab1:
				if (current != R.id.tab1) {

					// The container holds one page at a time, so it is emptied before the new page
					// is added.
					page.removeAllViews();
					int start = ((RelativeLayout) tab1.getParent()).getLeft()
							+ tab1.getLeft() + tab1.getWidth() / 2;

					endLeft = start - select_width / 2;

					current = R.id.tab1;
					top_select.setText(tab1.getText());
					top_select.setTextSize(24);
					run = true;

					// Code here executes on main thread after user presses
					// button
					dialog.show();

					tel_common = (WebView) view1
							.findViewById(R.id.tel_common);
					tel_common.getSettings().setJavaScriptEnabled(true);
					tel_common.addJavascriptInterface(new callTel(), "callTel");
					if (tel_common != null) {
						tel_common.setWebViewClient(new WebViewClient() {
							@Override
							public void onPageFinished(WebView view, String url) {
								super.onPageFinished(tel_common, url);
								Log.d("loading", "finished");
								dialog.dismiss();
							}

						});
						loadUrl("file:///android_asset/www/m/index.html",
								tel_common);
					}
					page.addView(view1);
				}
				break;
			case R.id.tab2:
				if (current != R.id.tab2) {
					// Tab 2 is switched only when an active network is available; current stays
					// unchanged otherwise.
					ConnectivityManager Cmanager = (ConnectivityManager) XdtelNewTab.this
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
					if (netinfo != null && netinfo.isAvailable()) {// true
						page.removeAllViews();
						int start = ((RelativeLayout) tab2.getParent())
								.getLeft()
								+ tab2.getLeft()
								+ tab2.getWidth()
								/ 2;

						endLeft = start - select_width / 2;
						current = R.id.tab2;
						run = true;

						top_select.setText(tab2.getText());
						top_select.setTextSize(24);
						dialog.show();
						tel_search = (WebView) view2
								.findViewById(R.id.tel_search);
						tel_search.getSettings().setJavaScriptEnabled(true);
						tel_search.getSettings().setDomStorageEnabled(true);
						tel_search.addJavascriptInterface(new callTel(),
								"callTel");
						tel_search.requestFocus();
						// 网络监听如果加载完毕就取消对话框
						if (tel_search != null) {
							tel_search.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view,
										String url) {
									System.out.println("页面加载完毕...");
									dialog.dismiss();
								}

							});
							loadUrl(
									"file:///android_asset/www/index.html",
									tel_search);
						}
						page.addView(view2);
					} else {// false
						// Swaps out the whole screen, tabs and pages included, for the no-network
						// layout, whose button opens system settings; the highlight and current
						// are left as they were.
						XdtelNewTab.this.setContentView(R.layout.nowifi);
						Button setbtn = (Button) XdtelNewTab.this.findViewById(R.id.setBTN);
						setbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								XdtelNewTab.this.startActivity(new Intent(Settings.ACTION_SETTINGS));
							}
						});
						Toast toast = Toast.makeText(XdtelNewTab.this
								.getApplicationContext(), "请连接网络, 查看详细内容...",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				break;
			}

			if (run) {
				// Moves from the previous offset to the new one, both relative to firstLeft.
				// Example: firstLeft 20 and endLeft 200 animate 0 to 180; switching back to
				// endLeft 20 animates 180 to 0.
				TranslateAnimation animation = new TranslateAnimation(startLeft,
						endLeft - firstLeft, 0, 0);
				startLeft = endLeft - firstLeft;

				animation.setDuration(100);
				// The animation does not move the view's layout position, so fill-after keeps it
				// drawn at the end offset.
				animation.setFillAfter(true);
				top_select.bringToFront();
				top_select.startAnimation(animation);
			}
		}
	};

	/**
	 * JavaScript bridge object: call builds a tel: URI from the page-supplied number and fires
	 * ACTION_DIAL, which opens the dialer with the number filled in but does not place the call.
	 */
	public class callTel {
		public callTel() {

		}

		/**
		 * From API 17 onwards, only methods with this annotation are visible to page script.
		 */
		@JavascriptInterface
		public void call(String telNum) {
			Log.v("tag", telNum.toString()); // 验证点击事件是否得到了电话号码
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + telNum)); // 打电话，马上跳转到系统电话呼叫页面
			startActivity(phoneIntent);

		}
	}

	/**
	 * Switches to tab 2 and loads the remote search page, without a connectivity check and without
	 * animating the highlight. It needs the "move" view that changeTop creates; before the first
	 * tab click the lookup finds nothing.
	 */
	public void WebViewSwitchToTelSearch() {
		TextView top_select = (TextView) layout.findViewWithTag("move");
		page.removeAllViews();
		int start = ((RelativeLayout) tab2.getParent()).getLeft()
				+ tab2.getLeft() + tab2.getWidth() / 2;
		int endLeft = start - select_width / 2;
		current = R.id.tab2;

		top_select.setText(tab2.getText());

		dialog.show();
		tel_search = (WebView) view2.findViewById(R.id.tel_search);
		tel_search.getSettings().setJavaScriptEnabled(true);
		tel_search.getSettings().setDomStorageEnabled(true);
		tel_search.addJavascriptInterface(new callTel(), "callTel");

		tel_search.requestFocus();
		// 网络监听如果加载完毕就取消对话框
		if (tel_search != null) {
			tel_search.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					System.out.println("页面加载完毕...");
					dialog.dismiss();
				}

			});

			loadUrl("http://tel.campus.example/a_client/index.html",
					tel_search);
		}
		page.addView(view2);
	}

	/**
	 * Picks the layout that holds the marker for the current tab.
	 */
	private void replace() {
		switch (current) {
		case R.id.tab1:
			changeTop(layout1);
			break;
		case R.id.tab2:
			changeTop(layout2);
			break;
		}
	}

	/**
	 * Creates the "move" view at the marker's size and position on the root layout. The top margin
	 * adds titleLayout's bottom because root coordinates include the title bar. It reads measured
	 * sizes, so it only works after layout, for example from a click.
	 */
	private void changeTop(RelativeLayout layout) {
		TextView left_lay = (TextView) layout.findViewWithTag("first");
		select_width = left_lay.getWidth();
		select_height = left_lay.getHeight();
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				select_width, select_height);
		rl.leftMargin = ((RelativeLayout) left_lay.getParent()).getLeft()
				+ left_lay.getLeft();
		rl.topMargin = (((RelativeLayout) left_lay.getParent()).getTop()
				+ left_lay.getTop() + titleLayout.getBottom());
		firstLeft = ((RelativeLayout) left_lay.getParent()).getLeft()
				+ left_lay.getLeft();
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#278801"));
		tv.setTag("move");
		tv.setBackgroundResource(R.drawable.slidebar);
		// The parameter shadows the field: the marker is removed from the tab layout, and the new
		// view is added to the root through this.layout.
		layout.removeView(left_lay);
		this.layout.addView(tv, rl);
	}

	@Override
	public void onResume() {
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		/** 页面统计 */
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		/** 页面统计 */
		StatService.onPause(this);

	}
}
