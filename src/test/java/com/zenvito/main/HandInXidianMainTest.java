/*
 * Tests the tabbed main screen. After setup, idling the main looper lets push registration toast
 * its result. Each radio button is then clicked, and the test checks the tab host's current tag,
 * that tab's indicator label, and the activity class its content intent names. The labels, screens
 * and buttons arrays are parallel by index.
 */
package com.zenvito.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import com.zenvito.home.HandInXidianHome;
import com.zenvito.more_search.HandInXidianMsearch;
import com.zenvito.more_update.Gb;
import com.zenvito.more_update.HandInXidianMore_Update;
import com.zenvito.news.HandInXidianNews;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianMainTest {

	@Test
	public void radioButtonsSelectTheirTabsAndPushRegistrationIsReported() {
		HandInXidianMain main = Robolectric.buildActivity(HandInXidianMain.class).setup().get();
		// The registration toast appears only once the main looper has run its posted work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("注册结果", ShadowToast.getTextOfLatestToast());

		TabHost host = main.getTabHost();
		ShadowTabHost tabs = shadowOf(host);
		assertEquals("首页", host.getCurrentTabTag());
		// The home tab comes last, so the loop ends by switching back to the starting tab, which
		// checks returning to it as well as leaving it.
		String[] labels = { "更多查询", "反馈", "新闻", "关于", "首页" };
		Class<?>[] screens = { HandInXidianMsearch.class, Gb.class, HandInXidianNews.class,
				HandInXidianMore_Update.class, HandInXidianHome.class };
		int[] buttons = { R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4,
				R.id.radio_button0 };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(labels[i], host.getCurrentTabTag());
			TabHost.TabSpec spec = tabs.getSpecByTag(labels[i]);
			assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}
}
