/*
 * Serves a fake news list page, starts HixENewsLists against it and checks the rows it builds.
 * load owns the server's lifetime, while assertRowsAndOpen, shared with HixJobsNewsListsTest,
 * checks each row's text and icon and then follows a click into HixJobsNewsCon.
 */
package com.zenvito.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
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
public class HixENewsListsTest {

	/** Starts the list on the given list page and waits for its adapter. */
	private static HixENewsLists load(String page) throws Exception {
		// The server stops as soon as the adapter exists, so every later check works on data that
		// has already been fetched.
		CampusServer server = Host.server(Host.www("list-1-1.html", page));
		try {
			HixENewsLists list = Robolectric.buildActivity(HixENewsLists.class).setup().get();
			// The adapter is set only after the page has been fetched, so the test waits for it
			// instead of asserting straight after setup.
			Host.idleUntil(() -> list.getListAdapter() != null);
			return list;
		} finally {
			server.stop();
		}
	}

	private static String text(View row, int id) {
		// Converts the CharSequence to a String so that assertEquals compares text.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each row shows its own title, date, url and icon; a click on row i opens HixJobsNewsCon on its url. */
	static void assertRowsAndOpen(ListActivity list, String[][] rows, int i) {
		ListAdapter a = list.getListAdapter();
		assertEquals(rows.length, a.getCount());
		for (int r = 0; r < rows.length; r++) {
			// Passing null as convertView builds a fresh row for each position, so rows cannot
			// share a recycled view.
			View row = a.getView(r, null, list.getListView());
			assertEquals(rows[r][0], text(row, R.id.result_newsTitle));
			assertEquals(rows[r][1], text(row, R.id.result_newsDate));
			assertEquals(rows[r][2], text(row, R.id.result_newsUrl));
			// The icon is checked on the item data: each item is a map whose img entry holds the
			// drawable id.
			assertEquals(R.drawable.news_icon, ((Map<?, ?>) a.getItem(r)).get("img"));
		}
		// Position and id are both i; the started intent is replayed into a real HixJobsNewsCon to
		// see which URL it loads.
		list.getListView().performItemClick(null, i, i);
		HixJobsNewsCon con = Robolectric.buildActivity(HixJobsNewsCon.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(rows[i][2], shadowOf((WebView) con.findViewById(R.id.wv_jobsNewsCon)).getLastLoadedUrl());
	}

	@Test
	public void eachRowShowsItsOwnNewsAndOpensIt() throws Exception {
		HixENewsLists list = load("<div id=\"list\"><ul>"
				+ "<li><a href=\"info/1.htm\">校庆公告</a><span>2013-05-01</span></li>"
				+ "<li><a href=\"info/2.htm\">图书馆开放</a><span>2013-04-28</span></li>"
				+ "<li><a href=\"info/3.htm\">更多</a></li></ul></div>");
		assertRowsAndOpen(list, new String[][] { { "校庆公告", "2013-05-01", "http://news.xidian.edu.cn/info/1.htm" },
				{ "图书馆开放", "2013-04-28", "http://news.xidian.edu.cn/info/2.htm" },
				{ "更多", "", "http://news.xidian.edu.cn/info/3.htm" } }, 1);
	}

	@Test
	public void pageWithoutListGivesEmptyList() throws Exception {
		// A page without the list div still gets an adapter, but with zero rows.
		assertEquals(0, load("<html><body><p>维护中</p></body></html>").getListAdapter().getCount());
	}
}
