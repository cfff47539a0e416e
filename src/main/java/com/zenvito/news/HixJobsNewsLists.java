/*
 * Fetches the job news index on a background task, collects the links inside every element with
 * class "d2" into row maps, and lists them. Tapping a row opens its address in HixJobsNewsCon.
 * onCreate starts HttpTask, whose background step stores the rows in the shared datas field.
 * onPostExecute binds that field to an adapter on the UI thread, and onListItemClick later reads
 * it by position.
 */
package com.zenvito.news;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenvito.main.R;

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

public class HixJobsNewsLists extends ListActivity {
	private List<Map<String, Object>> datas;
	private SimpleAdapter sad;
	private Context mContext;
	private HttpTask httpTask;
	private String newsType = "0";
	private ListView lv;
	/**
	 * No trailing slash here, so an href is only joined correctly when it starts with "/", e.g.
	 * "/html/a.html".
	 */
	private String baseUrl = "http://job.xidian.edu.cn";
	private String newsUrl = "http://job.xidian.edu.cn/html/jobs/index.html";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		httpTask = new HttpTask();
		httpTask.execute();// 转到doInBackground(String... params)
		
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);// 注意要调用父类方法
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 在此添加横屏时的处理方法。
		}
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 在此添加竖屏时的处理方法。
		}
	}
	
	/**
	 * The row index is also the index in datas, since the adapter shows that list in order.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 点击了任一listItem的回调方法，通过参数position，可以确定用户点击了哪个item
		Intent it = new Intent(this, HixJobsNewsCon.class);
		it.putExtra("contUrl", (String) datas.get(position).get("url"));
		startActivity(it);
	}
	
	public class HttpTask extends AsyncTask<String, Integer, List<Map<String, Object>>> {

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			// The result goes into datas rather than the return value; onPostExecute reads the
			// field.
			datas = getItemData();// 加载数据
			return null;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {

			// Each row shows its title, date, the fixed icon and its address in the four matching
			// views of the item layout.
			sad = new SimpleAdapter(HixJobsNewsLists.this, datas,
					R.layout.xdnews_result_list_item, new String[] { 
							"title", "date", "img", "url" }, new int[] {
							R.id.result_newsTitle, R.id.result_newsDate, R.id.result_newsImg, R.id.result_newsUrl });
			setListAdapter(sad);
		}

	}

	private List<Map<String, Object>> getItemData() {
		// 加载数据
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Document document;
		try {
			// Any fetch or parse failure within the 5000 ms timeout is caught below, and the
			// returned list stays empty.
			document = Jsoup.parse(new URL(newsUrl), 5 * 1000);
			Elements d2 = document.getElementsByClass("d2");
			String timeAll = "";
			String[] time;
			int tag = 0;
			Map<String, Object> map;
	        for (Element link : d2) {
	        	Elements links = link.getElementsByTag("a");
	        	Elements times = link.getElementsByTag("span");
	        	timeAll = "";
	        	for(Element event : times){
	        		timeAll = timeAll + event.text() + "\n";
	        	}
	        	// Joining the span texts with newlines and splitting again gives a date array
	        	// indexed like the links in the same block; no spans at all gives a single ""
	        	// entry.
	        	time = timeAll.split("\n");
	        	tag = 0;
	        	for(Element event : links){
		        	map = new HashMap<String, Object>();
		        	map.put("title", event.text()); 
					map.put("url", baseUrl + event.attr("href"));
					// tag counts links within the current block only, being reset per block; links
					// with no matching date get "".
					map.put("date", tag < time.length ? time[tag] : ""); 
					map.put("img", R.drawable.news_icon);
					// Logs the date followed directly by its index, e.g. "03-012" for index 2.
					System.out.println(map.get("date") + "" + tag);
					tag = tag + 1;
					list.add(map);
	        	}
	        }
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
		}



}
