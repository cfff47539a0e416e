/*
 * Builds a two-tab screen: each tab shows a WebView list page loaded from a fixed address (type=1
 * or type=2), with a green label that marks the selected tab. PageInit loads the first tab and
 * places a static label tagged "first" inside layout1. On the first tab click, replace and
 * changeTop swap that label for one tagged "move", placed by absolute margins in the root layout;
 * that click and later ones slide it with a TranslateAnimation. current, startLeft, firstLeft and
 * select_width carry the label's state between clicks. Before every load the network is checked,
 * and the offline or error layout replaces the whole content view.
 */
package com.zenvito.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

public class HandInXidianFind extends Activity {
	
	/**
	 * Holds the visible tab's page; it is emptied and refilled on each tab switch.
	 */
	private LinearLayout page;
	private TextView tab1, tab2,first;
	/**
	 * layout is the root; it hosts the moving label so the label can cross from one tab's layout
	 * to the other.
	 */
	private RelativeLayout layout1, layout2, layout;
	private RelativeLayout titleLayout;
	/**
	 * It starts at 1, a tab index read by PageInit's switch, which turns it into R.id.tab1. From
	 * then on it holds the selected tab's view id, which onClickListener passes to findViewById.
	 */
	private int current = 1;
	/**
	 * Root x of the label at its original spot; translations are measured from here, as endLeft -
	 * firstLeft.
	 */
	private int firstLeft;
	/**
	 * Size of the "first" label measured in changeTop; select_width is used to centre the label
	 * under a tab.
	 */
	private int select_width, select_height;
	/**
	 * Translation reached by the previous animation, so the next slide starts where the last one
	 * ended.
	 */
	private int startLeft;
	/**
	 * view1 and view2 are the two tab pages, and find1 and find2 are the WebViews inside them.
	 */
	private View view1, view2, view3;
	private WebView find1, find2;
	/**
	 * Set after the first tab click so replace swaps the label only once.
	 */
	private boolean isAdd = false;
	/**
	 * One spinner shared by both tabs: it is shown before each online load and dismissed in
	 * onPageFinished.
	 */
	private ProgressDialog dialog;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE /* 横屏 */) {
			int ori = this.getResources().getConfiguration().orientation;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find);

		Button tbtn = (Button) findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

		// Opens FindSubmit on top of this screen.
		Button sub = (Button) findViewById(R.id.tosub);
		sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(HandInXidianFind.this, FindSubmit.class);
				HandInXidianFind.this.startActivity(i1);
			}
		});
		// PageInit runs after setContentView because it looks up views from the find layout.
		PageInit();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void PageInit() {
		layout = (RelativeLayout) findViewById(R.id.root);
		layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout2 = (RelativeLayout) findViewById(R.id.layout2);
		titleLayout = (RelativeLayout) findViewById(R.id.R1);

		// The pages are inflated without a parent, so they appear only when added to page.
		LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
		view1 = inflater.inflate(R.layout.page1, null);

		view2 = inflater.inflate(R.layout.page2, null);
		view3 = inflater.inflate(R.layout.page3, null);
		page = (LinearLayout) findViewById(R.id.page);
		tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(onClickListener);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(onClickListener);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// The static label first sits over the selected tab; changeTop finds it again by its tag
		// "first".
		first = new TextView(this);

		first.setTextSize(24);
		first.setTag("first");
		first.setTextColor(Color.parseColor("#278801"));
		first.setGravity(Gravity.CENTER);
		first.setBackgroundResource(R.drawable.slidebar);
		first.setText(tab1.getText());
		// This local view1 is a second inflation of page1 that shadows the field. find1 and the
		// page added below come from it, while later tab1 clicks use the field's copy.
		View view1 = LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.page1, null);
		dialog = new ProgressDialog(HandInXidianFind.this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle("提示");
		dialog.setMessage("加载中，请稍候...");
		find1 = (WebView) view1.findViewById(R.id.tel_common);
		find1.getSettings().setJavaScriptEnabled(true);
		ConnectivityManager Cmanager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
		// Offline, the whole content view is swapped out. page, layout1 and the rest still point
		// at the find layout's views, so the code below keeps working on views that are no longer
		// shown.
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
			Toast toast = Toast.makeText(	getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			// Shown only online; onPageFinished dismisses it.
			dialog.show();
			if (find1 != null) {

				find1.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						// Passes find1 rather than the view parameter; both name the same WebView
						// here.
						super.onPageFinished(find1, url);
						Log.d("loading", "finished");
						dialog.dismiss();
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
						Log.v("message", "error");
						HandInXidianFind.this.setContentView(R.layout.error);
						// A fixed 404 goes to super, whatever errorCode was.
						super.onReceivedError(view, 404, description,failingUrl);
					}
				});
	
				loadUrl("http://find.campusnav.example/mobile/list.php?type=1", find1);
			}
		}
	
		// The page is added whether or not the load started.
		page.addView(view1);

		// current is 1 on entry, so case 1 runs: the label goes into layout1 and current becomes
		// R.id.tab1. Case 2 would do the same for tab2.
		switch (current) {
		case 1:
			layout1.addView(first, rl);
			current = R.id.tab1;
			break;
		case 2:
			layout2.addView(first, rl);
			current = R.id.tab2;
			break;
		default:
			break;
		}

	}

	/**
	 * Shared by tab1 and tab2. Clicking the tab that is already selected leaves run false, so
	 * nothing reloads or moves.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		@SuppressLint("SetJavaScriptEnabled")
		public void onClick(View v) {
			// The swap waits for a click because getWidth and getLeft are zero before layout;
			// replace needs the laid-out size and position.
			if (!isAdd) {
				replace();
				isAdd = true;
			}
			TextView top_select = (TextView) layout.findViewWithTag("move");
			top_select.setGravity(Gravity.CENTER);
			// The label first shows the text of the tab selected before this click.
			top_select.setText(((TextView) findViewById(current)).getText());
			int endLeft = 0;
			boolean run = false;
			switch (v.getId()) {
			case R.id.tab1:
				if (current != R.id.tab1) {
					page.removeAllViews();
					// 计算出要动画结束的位置
					int tabLeft = ((RelativeLayout) tab1.getParent()).getLeft()+ tab1.getLeft() + tab1.getWidth() / 2;
					endLeft = tabLeft - select_width / 2;
					current = R.id.tab1;
					top_select.setText(tab1.getText());
					top_select.setTextSize(24);
					run = true;
					
					
					
					// This takes the WebView from the field view1, not from the copy PageInit
					// loaded.
					find1 = (WebView) view1.findViewById(R.id.tel_common);
					find1.getSettings().setJavaScriptEnabled(true);
					ConnectivityManager Cmanager = (ConnectivityManager) HandInXidianFind.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
					// Same offline handling as PageInit: the content view is replaced, and the tab
					// state above is already updated.
					if (netinfo == null || !netinfo.isAvailable()) {
						setContentView(R.layout.nowifi);
						Button setbtn = (Button) HandInXidianFind.this.findViewById(R.id.setBTN);
						setbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								HandInXidianFind.this.startActivity(intent);
							}
						});
						Toast toast = Toast.makeText(	getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						dialog.show();
						if (find1 != null) {

							find1.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view, String url) {
									super.onPageFinished(find1, url);
									Log.d("loading", "finished");
									dialog.dismiss();
								}

								@Override
								public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
									Log.v("message", "error");
									setContentView(R.layout.error);
									super.onReceivedError(view, 404, description,failingUrl);
								}
							});
							loadUrl("http://find.campusnav.example/mobile/list.php?type=1", find1);
						}
					}
		
					page.addView(view1);

				}
				break;
			case R.id.tab2:
				if (current != R.id.tab2) {
					page.removeAllViews();
					// 计算出要动画结束的位置
					int tabLeft = ((RelativeLayout) tab2.getParent()).getLeft()+ tab2.getLeft() + tab2.getWidth() / 2;
					endLeft = tabLeft - select_width / 2;
					current = R.id.tab2;
					top_select.setText(tab2.getText());
					top_select.setTextSize(24);
						
					find2 = (WebView) view2.findViewById(R.id.tel_search);
					// 设置以下三不句启用javascript功能
					find2.getSettings().setJavaScriptEnabled(true);
					// DOM storage is enabled only for the second tab's page.
					find2.getSettings().setDomStorageEnabled(true);
					find2.requestFocus();
					ConnectivityManager Cmanager = (ConnectivityManager) HandInXidianFind.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netinfo = Cmanager.getActiveNetworkInfo();
					if (netinfo == null || !netinfo.isAvailable()) {
						setContentView(R.layout.nowifi);
						Button setbtn = (Button) HandInXidianFind.this.findViewById(R.id.setBTN);
						setbtn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								HandInXidianFind.this.startActivity(intent);
							}
						});
						Toast toast = Toast.makeText(	getApplicationContext(), "请连接网络, 查看详细内容...", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						dialog.show();
						if (find2 != null) {
						
							find2.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view, String url) {
									// This onPageFinished does not call super, unlike the first
									// tab's client.
									System.out.println("页面加载完毕...");
									dialog.dismiss();
								}

								@Override
								public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
									Log.v("message", "error");
									setContentView(R.layout.error);
									super.onReceivedError(view, 404, description,failingUrl);
								}

							});
							loadUrl("http://find.campusnav.example/mobile/list.php?type=2", find2);
						}
					}
					run = true;
					page.addView(view2);
				}
				break;
			default:
				break;
			}
			// The label slides from startLeft to endLeft - firstLeft, both offsets from its
			// original x. Example: firstLeft 220; a tab2 click with endLeft 520 slides it 0→300
			// and sets startLeft to 300; a tab1 click back (endLeft 220) slides it 300→0.
			if (run) {
				TranslateAnimation animation = new TranslateAnimation(startLeft, endLeft
						- firstLeft, 0, 0);
				startLeft = endLeft - firstLeft;
				animation.setDuration(100);
				// A TranslateAnimation does not move the view's layout position, so setFillAfter
				// keeps the label drawn at the end offset.
				animation.setFillAfter(true);
				// The label is raised above the tab layouts in the root so it stays visible over
				// the tabs.
				top_select.bringToFront();
				top_select.startAnimation(animation);
			}
		}
		
	};

	/**
	 * This only starts the load; callers show the shared spinner, and their WebViewClient
	 * dismisses it.
	 */
	public void loadUrl(String url, WebView w) {
		if (w != null) {
			w.loadUrl(url);
			w.reload();
		}

	}

	/**
	 * 这个方法用于调用将first取代成move TextView
	 */
	private void replace() {
		// current holds a view id by now. replace is called only from the click listener, under
		// the isAdd guard.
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
	 * It measures the "first" label, adds a "move" label of the same size to the root at matching
	 * margins, and then removes the old label.
	 */
	private void changeTop(RelativeLayout relativeLayout) {
		TextView old = (TextView) relativeLayout.findViewWithTag("first");
		select_width = old.getWidth();
		select_height = old.getHeight();
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				select_width, select_height);
		int left = old.getLeft();
		// The parent's left plus the label's left turns a position inside the tab layout into root
		// coordinates.
		rl.leftMargin = ((RelativeLayout) old.getParent()).getLeft() + left;
		int top = old.getTop();

		// The vertical margin is also offset by titleLayout's bottom edge.
		rl.topMargin = ((RelativeLayout) old.getParent()).getTop() + top+titleLayout.getBottom();
		// The same root x is kept as the baseline for all later translations.
		firstLeft = ((RelativeLayout) old.getParent()).getLeft() + left;
		TextView tv = new TextView(this); 
		tv.setTextColor(Color.parseColor("#278801"));
		tv.setTag("move");
		tv.setBackgroundResource(R.drawable.slidebar);
		layout.addView(tv, rl);
		relativeLayout.removeView(old);
	}
	@Override
	public void onResume() {
		// Paired with onPause so StatService can measure each visit to this screen.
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
