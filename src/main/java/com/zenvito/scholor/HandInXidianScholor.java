/*
 * Shows a list of lectures scraped from the university meeting site. onCreate builds the custom
 * title, the list and a pop-up menu, shows a loading dialog and starts HttpTask. The task runs
 * getItemData off the UI thread and stores the rows in the shared datas field. onPostExecute then
 * binds those rows to the list and closes the dialog. Each row is a map keyed by title, url, date
 * and addr, and tapping a row hands its url to HixJobsNewsCon. The network check only warns with a
 * toast, and loading starts either way.
 */
package com.zenvito.scholor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvito.main.R;
import com.zenvito.news.HixJobsNewsCon;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HandInXidianScholor extends Activity {
	/**
	 * Type code for the lecture-list page; getItemData switches on it, and the value 1 selects the
	 * d2-class page layout instead.
	 */
	private final int NEWS_XDS = 0;
	private ListView lv;
	private ProgressDialog loadDialog;
	private SimpleAdapter sad;
	private HttpTask httpTask;
	private final String NEWS_XDNEWS_BASE_URL = "http://meeting.xidian.edu.cn/";
	private final String NEWS_XDNEWS_URL = "http://meeting.xidian.edu.cn/html/lectures/";
	private AlertDialog menuDialog; // menu菜单Dialog
	private View  menuView;       // menu菜单View
	/**
	 * Rows built by getItemData. doInBackground writes it, and onPostExecute and the item click
	 * listener read it, so it stays null until the task has run.
	 */
	private List<Map<String, Object>> datas;
	
	/*
	 * 初始化布局文件,初始化控件，设置各个控件的事件监听器，获取网络连接的信息，网络没有连接进行提示。显示加载对话框并开启
	 * 子线程加载数据.(non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.scholor);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.scholor_title);
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// The connected branch is empty. Without a network only the toast below is shown, and
		// setup and loading go on as usual.
		if (info != null && info.isAvailable()){

		}else{
			Toast toast = Toast.makeText(
					getApplicationContext(), "请连接网络, 查看详细内容...",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		TextView meettv = (TextView) findViewById(R.id.meettv);
		meettv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// 调用系统浏览器打开网站
				  Uri uri = Uri.parse(NEWS_XDNEWS_BASE_URL);    
				  Intent intent = new Intent(Intent.ACTION_VIEW,uri);
				  startActivity(intent);
			}
			
		});
		ImageView tbtn = (ImageView)findViewById(R.id.tbtn);
		tbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});
		// Shown before the task starts and dismissed only in onPostExecute, so the list stays
		// covered until the rows are bound.
		loadDialog = ProgressDialog.show(this, null, "页面加载中，请稍候...");
		// 实例化试图和窗口
		menuView = View.inflate(this, R.layout.news_pop_gridview_menu, null);
		menuDialog = new AlertDialog.Builder(this).create();
		menuDialog.setView(menuView);
		// 重写menu键的监听事件，监听取消menu
		menuDialog.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Pressing menu again closes the pop-up; returning false lets the key go on to
				// normal handling.
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					dialog.dismiss();
				}
				return false;
			}
		});
		// 初始化listview
		lv = (ListView) findViewById(R.id.xdscholor_item);
		lv.setCacheColorHint(Color.TRANSPARENT);
		// 设置列表的监听事件
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(HandInXidianScholor.this,
						HixJobsNewsCon.class);
				// position indexes datas directly, so the list order must match the order in which
				// getItemData added the rows.
				intent.putExtra("contUrl", (String) datas.get(position)
						.get("url"));
				startActivity(intent);
			}
		});
		// 开启子线程异步加载
		httpTask = new HandInXidianScholor.HttpTask(NEWS_XDS,
				NEWS_XDNEWS_BASE_URL, NEWS_XDNEWS_URL);
		// Case 0 of getItemData reads the constant list URL, so these arguments do not change what
		// is fetched for NEWS_XDS.
		httpTask.execute();
	}
	/*
	 * 
	 * 有方向改变时不改布局文件的默认行为
	 * (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both orientation branches are empty, so only the super call has an effect.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
	/*
	 * 打开这个活动的菜单时回调这个,添加菜单项(non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item titled "menu" is added; onMenuOpened then shows menuDialog in place of the
		// system menu panel.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	/*
	 * 
	 * 显示弹出菜单(non-Javadoc)
	 * @see android.app.Activity#onMenuOpened(int, android.view.Menu)
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (menuDialog == null) {
			menuDialog = new AlertDialog.Builder(this).setView(menuView)
					.show();
		} else {
			menuDialog.show();
		}

		// Returning false keeps the system panel closed, so only menuDialog appears.
		return false;
	}
	/*
	 * 
	 * 采用Jsoup开源框架获取信息
	 */
	private List<Map<String,Object>> getItemData(int newsType,String newsUrl,String newsBase){
		// Returned empty for a newsType other than 0 and 1, or when the page cannot be fetched; IO
		// errors are printed, not thrown.
		List<Map<String,Object>> mapList = new ArrayList<Map<String,Object>>();
		switch(newsType){
		case NEWS_XDS:{
			try {
				// Reads the NEWS_XDNEWS_URL constant rather than the newsUrl or newsBase
				// parameters.
				URL url = new URL(NEWS_XDNEWS_URL);	
				// The second argument is the connect and read timeout in milliseconds, here 5
				// seconds.
				Document doc = Jsoup.parse(url,5000);
				// Each table row is one entry. Its links, its .lecdate cells and its .lecplace
				// cells are collected separately and then paired by index.
				Elements classname = doc.select("tr");
				Elements depname;
				for(Element iter:classname){
					// count is never incremented, so each link in a row takes that row's first
					// date and first place.
					int count=0;
					 depname = iter.getElementsByTag("a");
					 Elements lecdate = iter.select(".lecdate");
					 Elements lecplace = iter.select(".lecplace");				 
					String date="";
					String addr ="";
					for(Element it:lecdate){
					date=date+it.text()+"\n";
					}
					// Texts are joined with "\n", which text() never holds, and split again. For
					// example "A","B" becomes "A\nB\n", then ["A","B"], because split drops the
					// trailing empty pieces. A row with no dates gives [""], but one with only an
					// empty date gives [], so dt and ad are read only where they reach.
					String[] dt = date.split("\n");
					for(Element i:lecplace){
						addr=addr+i.text()+"\n";
					}
					String[] ad=addr.split("\n");
					for (Element names : depname) {
						Map<String, Object> map = new HashMap<String, Object>();
						// 跳过以"lis"开头的链接
						if(names.attr("href").startsWith("lis")){
							continue;
						}else{
							System.out.println(names.attr("href"));
							map.put("title",names.text());
							// The href is appended to the base URL as a relative path; an href of
							// "x.html" becomes the base URL followed by "x.html".
							map.put("url",NEWS_XDNEWS_BASE_URL+names.attr("href"));
							map.put("date",count < dt.length ? dt[count] : "");
							map.put("addr",count < ad.length ? ad[count] : "");
							System.out.println(map.get("addr"));
							mapList.add(map);
						}
					}					
				}								
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		// Pairs the j-th link with the j-th span text; links past the last span get no date.
		case 1:{
			try {
				System.out.println("run here...");
				URL url = new URL(newsUrl);
				Document doc = Jsoup.parse(url,5000);
				// Each element with class d2 yields one row per link inside it.
				Elements classname = doc.getElementsByClass("d2");
				Elements depname;
				Elements depclass;
				for (Element iter : classname) {
					depname = iter.getElementsByTag("a");
					depclass =iter.getElementsByTag("span");
					String date="";
					for(Element i:depclass){
						date=date+i.text()+"\n";
					}	
					String[] mydate = date.split("\n");
					int j = 0; 
					for (Element names : depname) {				
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("title", names.text());
						map.put("url", NEWS_XDNEWS_BASE_URL + names.attr("href"));	
						map.put("date", j < mydate.length ? mydate[j] : "");
						// Only this case adds an img key, and the adapter in onPostExecute does
						// not bind it.
						map.put("img", R.drawable.news_icon);
					    System.out.println(map.get("date") + "" + j);
						j++;
						mapList.add(map);
						
					}

				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		}
	}
		return mapList;
	}
	/**
	 * Carries the constructor arguments to doInBackground, which runs getItemData off the UI
	 * thread.
	 */
	public class HttpTask extends AsyncTask<String, Integer, List<Map<String,Object>>>{
		public String baseUrl;
		public int newsType;
		public String newsUrl;
		public HttpTask(int newsType,String baseUrl,String newsUrl){
			this.baseUrl = baseUrl;
			this.newsType = newsType;
			this.newsUrl = newsUrl;
			
		}
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			// The rows go to the datas field and null is returned, so onPostExecute ignores its
			// result argument and reads datas instead.
			datas=getItemData(newsType,baseUrl,newsUrl);
			return null;
		}
		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {	
			// Binds the keys title, date, addr and url, in that order, to the four row views; any
			// other key in a row map is not shown.
			sad = new SimpleAdapter(HandInXidianScholor.this,
					datas,R.layout.xdmeeting_result_list,
					new String[]{"title","date", "addr","url"},
					new int[]{R.id.result_meetingTitle,R.id.result_meetingDate, R.id.result_meetingAddr,R.id.result_meetingUrl});
			lv.setAdapter(sad);
			sad.notifyDataSetChanged();            //动态更新列表数据
			// Closes the dialog from onCreate even when the list came back empty.
			loadDialog.dismiss();
			menuView.invalidate();
		}	
	}

}
