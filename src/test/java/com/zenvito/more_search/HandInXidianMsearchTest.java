/*
 * Tests the more-search grid. Each cell is clicked by position, and the started activity's class
 * and its url extra are compared with a table. The tbtn button must go to main and finish this
 * screen. Most cells open HandInXidianMs with a url; the map, find and weibo cells open their own
 * screens with no url, and the last cell opens HandInXidianToolsWv with one.
 */
package com.zenvito.more_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.zenvito.find.HandInXidianFind;
import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;
import com.zenvito.map.HandInXidianMap;
import com.zenvito.weibo.HandInXidianWeibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianMsearchTest {

	private static HandInXidianMsearch start() {
		return Robolectric.buildActivity(HandInXidianMsearch.class).setup().get();
	}

	@Test
	public void eachCellOpensItsScreen() {
		HandInXidianMsearch m = start();
		GridView grid = (GridView) m.findViewById(R.id.GridView);
		String ms = HandInXidianMs.class.getName();
		// position -> screen, "url" extra (null: none)
		String[][] cells = { { ms, "http://bbs.rs.xidian.me/" }, { ms, "http://m.xdnice.com/" },
				{ ms, "http://m.xdlinux.info" }, { ms, "http://pay.xidian.edu.cn/" },
				{ ms, "http://210.27.3.1/index.aspx" }, { ms, "http://m.lib.xidian.edu.cn/ddlib/" },
				{ ms, "http://webmail.xidian.edu.cn" }, { ms, "http://stumail.xidian.edu.cn" },
				{ ms, "file:///android_asset/file/emailbox.html" }, { ms, "http://126bm.com/kuaidi.asp" },
				{ HandInXidianMap.class.getName(), null }, { ms, "http://wap.8684.cn/bus.php?cityid=5" },
				{ ms, "http://ip.handapp.example/ipphone.php" }, { HandInXidianFind.class.getName(), null },
				{ HandInXidianWeibo.class.getName(), null },
				{ HandInXidianToolsWv.class.getName(), "http://see.xidian.edu.cn/info/tools/change.asp" } };
		// The table must match the grid's cell count exactly, so adding a cell to the grid needs a
		// new row here.
		assertEquals(cells.length, grid.getAdapter().getCount());
		for (int i = 0; i < cells.length; i++) {
			// A null view is passed, and the position picks the cell.
			grid.performItemClick(null, i, i);
			Intent next = shadowOf(m).getNextStartedActivity();
			assertEquals("cell " + i, cells[i][0], next.getComponent().getClassName());
			// getStringExtra returns null when no url was put, which matches the rows whose url is
			// null.
			assertEquals("cell " + i, cells[i][1], next.getStringExtra("url"));
		}
	}

	@Test
	public void tbtnGoesToMainAndFinishes() {
		HandInXidianMsearch m = start();
		m.findViewById(R.id.tbtn).performClick();
		assertEquals(HandInXidianMain.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}
}
