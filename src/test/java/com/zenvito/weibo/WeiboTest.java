/*
 * Robolectric test of the weibo hub and its four account grids. Each hub button must start its
 * grid activity. Every grid cell must then start HandInXidianWeiboView with the expected account
 * address in the url extra. GRIDS gives, for each button, the expected grid class and the cell
 * addresses in position order. The grid adapter's count must equal the number of addresses.
 */
package com.zenvito.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	private static final String W = "http://weibo.cn/";

	/** Hub button -> its grid, and that grid's account urls by cell position. */
	private static final Object[][] GRIDS = {
			{ R.id.btn1, HandInXidianWeibo.class, new String[] { "xidian", "xdzsb", "u/2098645875", "xdtv",
					"xdmeeting", "xidianxiaoyouhui", "xduph", "xdxgc", "appmaker", "u/3244168140",
					"http://weibo.com/u/3816092712" } },
			{ R.id.btn2, HandInXidianWeibo1.class, new String[] { "xdste", "xidianee", "xidianjisuanji",
					"http://t.qq.com/xdrjxy", "u/2659747081", "xidianmbadx" } },
			{ R.id.btn3, HandInXidianWeibo3.class, new String[] { "xdrsbt", "xdnice", "xidianbbs", "xdnet2010",
					"xdwbxh", "focusxd", "u/2921243314", "idisu", "xidianweibo", "u/3052322645" } },
			{ R.id.btn4, HandInXidianWeibo2.class, new String[] { "xidiansu", "xdyanhui", "xdwyh", "hwclub",
					"mstcinxdu", "xdtic", "u/2066097291", "xdtyyh", "u/2659849943", "u/2472577612",
					"u/2624759603", "u/2518204192", "u/2272409091", "u/3053916304", "u/2710967451",
					"xd07science", "u/3101490401", "u/2736358321", "u/2679025471", "u/2986841940",
					"xdshelian", "u/2521730564", "u/2615532084", "dytuanwei", "u/2525370270", "xdjwytw",
					"u/2230518442", "u/1973198053" } } };

	@Test
	public void hubOpensGridsWhoseCellsOpenTheirAccounts() {
		HandInXidianWeibomain hub = Robolectric.buildActivity(HandInXidianWeibomain.class).setup().get();
		for (Object[] g : GRIDS) {
			hub.findViewById((Integer) g[0]).performClick();
			Intent open = shadowOf(hub).getNextStartedActivity();
			assertEquals(((Class<?>) g[1]).getName(), open.getComponent().getClassName());
			// The grid is built from the intent the hub started, so it receives the extras the hub
			// put in it.
			Activity grid = Robolectric.buildActivity(((Class<?>) g[1]).asSubclass(Activity.class), open).setup().get();
			GridView cells = (GridView) grid.findViewById(R.id.GridView1);
			String[] urls = (String[]) g[2];
			assertEquals(urls.length, cells.getAdapter().getCount());
			for (int i = 0; i < urls.length; i++) {
				// Clicks by position with no view; the position also serves as the item id.
				cells.performItemClick(null, i, i);
				Intent next = shadowOf(grid).getNextStartedActivity();
				assertEquals(HandInXidianWeiboView.class.getName(), next.getComponent().getClassName());
				// The message names the grid and cell, so a failure points to the GRIDS entry that
				// differs.
				assertEquals(grid.getClass().getSimpleName() + " cell " + i,
						urls[i].startsWith("http") ? urls[i] : W + urls[i], next.getStringExtra("url"));
			}
		}
	}
}
