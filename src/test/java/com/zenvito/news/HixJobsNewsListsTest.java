/*
 * Serves a jobs index with two d2 blocks and checks, through HixENewsListsTest.assertRowsAndOpen,
 * that HixJobsNewsLists flattens them into four rows in page order and opens the third.
 */
package com.zenvito.news;

import com.zenvito.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import campus.CampusServer;

@RunWith(RobolectricTestRunner.class)
public class HixJobsNewsListsTest {

	/** Two d2 blocks: each block pairs its own links with its own dates, whole; a link past the last date gets none. */
	@Test
	public void eachRowShowsItsOwnJobAndOpensIt() throws Exception {
		CampusServer server = Host.server(Host.www("html/jobs/index.html",
				"<div class=\"d2\"><ul><li><a href=\"/html/jobs/1.html\">华为招聘</a><span>2013-05-02</span></li>"
						+ "<li><a href=\"/html/jobs/2.html\">中兴招聘</a><span>2013-05-01</span></li></ul></div>"
						+ "<div class=\"d2\"><ul><li><a href=\"/html/jobs/3.html\">宣讲会</a><span>2013/04/30</span></li>"
						+ "<li><a href=\"/html/jobs/4.html\">更多</a></li></ul></div>"));
		HixJobsNewsLists list;
		try {
			list = Robolectric.buildActivity(HixJobsNewsLists.class).setup().get();
			Host.idleUntil(() -> list.getListAdapter() != null);
		} finally {
			// The server stops once the adapter exists; the row checks use data that was already
			// loaded.
			server.stop();
		}
		// Position 2 is the first row of the second block, so the click check crosses the block
		// boundary.
		HixENewsListsTest.assertRowsAndOpen(list, new String[][] {
				{ "华为招聘", "2013-05-02", "http://job.xidian.edu.cn/html/jobs/1.html" },
				{ "中兴招聘", "2013-05-01", "http://job.xidian.edu.cn/html/jobs/2.html" },
				{ "宣讲会", "2013/04/30", "http://job.xidian.edu.cn/html/jobs/3.html" },
				{ "更多", "", "http://job.xidian.edu.cn/html/jobs/4.html" } }, 2);
	}
}
