/*
 * Tests the lecture list screen. start builds the screen and waits for its loading dialog to
 * close. One test serves a lecture table and checks the rows and the click-through to
 * HixJobsNewsCon. The other checks the site link and the custom popup that replaces the options
 * menu.
 */
package com.zenvito.scholor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvito.Host;
import com.zenvito.main.R;
import com.zenvito.news.HixJobsNewsCon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import campus.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianScholorTest {

	/** Starts the screen and waits until its loading dialog is dismissed. */
	private static HandInXidianScholor start() throws Exception {
		HandInXidianScholor s = Robolectric.buildActivity(HandInXidianScholor.class).setup().get();
		// The loading dialog is captured straight after setup, while it is still the latest
		// dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		// Loading finishes outside the test's direct control, so the test polls until the dialog
		// hides.
		Host.idleUntil(() -> !loading.isShowing());
		// This fails here if idleUntil returns without its condition having become true.
		assertFalse(loading.isShowing());
		return s;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void lecturesBecomeRowsThatOpenTheirPage() throws Exception {
		// Four tr rows are served. The fourth has only a link and no lecdate or lecplace cells,
		// and it yields no list row, so three rows are expected.
		CampusServer server = Host.server(Host.www("html/lectures/index.html", "<table>"
				+ "<tr><td><a href=\"html/lectures/7.html\">量子计算讲座</a></td><td class=\"lecdate\">2013-05-06</td><td class=\"lecplace\">主楼II区</td></tr>"
				+ "<tr><td><a href=\"html/lectures/8.html\">天线设计</a></td><td class=\"lecdate\">2013-05-08</td><td class=\"lecplace\">新科技楼</td></tr>"
				+ "<tr><td><a href=\"9\">待定讲座</a></td><td class=\"lecdate\"></td><td class=\"lecplace\">东区/礼堂</td></tr>"
				+ "<tr><td><a href=\"list_2.html\">下一页</a></td></tr></table>"));
		HandInXidianScholor s;
		try {
			s = start();
		} finally {
			server.stop();
		}
		ListView lv = (ListView) s.findViewById(R.id.xdscholor_item);
		ListAdapter a = lv.getAdapter();
		String[][] rows = { { "量子计算讲座", "2013-05-06", "主楼II区", "http://meeting.xidian.edu.cn/html/lectures/7.html" },
				{ "天线设计", "2013-05-08", "新科技楼", "http://meeting.xidian.edu.cn/html/lectures/8.html" },
				{ "待定讲座", "", "东区/礼堂", "http://meeting.xidian.edu.cn/9" } };
		assertEquals(rows.length, a.getCount());
		for (int i = 0; i < rows.length; i++) {
			// Passing null as convertView builds each row fresh from its own position.
			View row = a.getView(i, null, lv);
			assertEquals(rows[i][0], text(row, R.id.result_meetingTitle));
			assertEquals(rows[i][1], text(row, R.id.result_meetingDate));
			assertEquals(rows[i][2], text(row, R.id.result_meetingAddr));
			assertEquals(rows[i][3], text(row, R.id.result_meetingUrl));
		}

		// The click is checked only at the intent level: it targets HixJobsNewsCon from the news
		// package with the row's URL in contUrl.
		lv.performItemClick(null, 1, 1);
		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(HixJobsNewsCon.class.getName(), next.getComponent().getClassName());
		assertEquals(rows[1][3], next.getStringExtra("contUrl"));
	}

	@Test
	public void meettvOpensTheSiteAndMenuShowsThePopup() throws Exception {
		HandInXidianScholor s = start();
		// start has just returned, so the latest dialog is still the loading one; it is kept to
		// tell the menu popup apart from it.
		Dialog loading = ShadowDialog.getLatestDialog();

		// meettv opens the site with an ACTION_VIEW intent on its root address rather than inside
		// the app.
		s.findViewById(R.id.meettv).performClick();
		Intent web = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://meeting.xidian.edu.cn/", web.getDataString());

		// Returning false from onMenuOpened keeps the system options panel from showing; the
		// screen shows its own AlertDialog instead.
		assertFalse(s.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, null));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertNotSame(loading, menu);
		assertTrue(menu instanceof AlertDialog && menu.isShowing());
	}
}
