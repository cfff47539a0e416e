package com.zenvito.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvito.Host;
import com.zenvito.main.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import campus.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class HixJobsNewsListsTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Two d2 blocks: each block pairs its own links with its own dates. */
	@Test
	public void eachRowShowsItsOwnJobAndOpensIt() throws Exception {
		CampusServer server = Host.server(Host.www("html/jobs/index.html",
				"<div class=\"d2\"><ul><li><a href=\"/html/jobs/1.html\">华为招聘</a><span>2013-05-02</span></li>"
						+ "<li><a href=\"/html/jobs/2.html\">中兴招聘</a><span>2013-05-01</span></li></ul></div>"
						+ "<div class=\"d2\"><ul><li><a href=\"/html/jobs/3.html\">宣讲会</a><span>2013-04-30</span></li></ul></div>"));
		HixJobsNewsLists list;
		try {
			list = Robolectric.buildActivity(HixJobsNewsLists.class).setup().get();
			Host.idleUntil(() -> list.getListAdapter() != null);
		} finally {
			server.stop();
		}
		ListAdapter a = list.getListAdapter();
		String[][] rows = { { "华为招聘", "2013-05-02", "http://job.xidian.edu.cn/html/jobs/1.html" },
				{ "中兴招聘", "2013-05-01", "http://job.xidian.edu.cn/html/jobs/2.html" },
				{ "宣讲会", "2013-04-30", "http://job.xidian.edu.cn/html/jobs/3.html" } };
		assertEquals(rows.length, a.getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = a.getView(i, null, list.getListView());
			assertEquals(rows[i][0], text(row, R.id.result_newsTitle));
			assertEquals(rows[i][1], text(row, R.id.result_newsDate));
			assertEquals(rows[i][2], text(row, R.id.result_newsUrl));
			assertEquals(R.drawable.news_icon, ((Map<?, ?>) a.getItem(i)).get("img"));
		}

		list.getListView().performItemClick(null, 2, 2);
		HixJobsNewsCon con = Robolectric.buildActivity(HixJobsNewsCon.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(rows[2][2], shadowOf((WebView) con.findViewById(R.id.wv_jobsNewsCon)).getLastLoadedUrl());
	}
}
