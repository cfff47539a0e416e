/*
 * News screen with two tabs, each hosting its own list activity; both the tab tag and the label
 * come from string resources.
 */
package com.zenvito.news;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import com.zenvito.main.R;

/**
 * 新闻：西电新闻和招聘信息两个标签页
 */
@SuppressWarnings("deprecation")
public class HandInXidianNews extends TabActivity {
	private TabHost newsTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_tab);

		// The tab host comes from the news_tab layout set above.
		newsTab = getTabHost();
		String xidian = getString(R.string.news_xidian);
		// The localized title serves as both tag and label; each tab's content is an Intent for a
		// separate activity.
		newsTab.addTab(newsTab.newTabSpec(xidian).setIndicator(xidian)
				.setContent(new Intent(this, HixENewsLists.class)));
		String jobs = getString(R.string.news_jobs);
		newsTab.addTab(newsTab.newTabSpec(jobs).setIndicator(jobs)
				.setContent(new Intent(this, HixJobsNewsLists.class)));
	}
}
