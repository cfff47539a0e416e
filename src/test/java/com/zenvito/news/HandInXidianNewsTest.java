/*
 * Checks the news tab host: each tab's tag is also its indicator label, its content intent targets
 * a specific list activity, and the first tab is current after setup.
 */
package com.zenvito.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianNewsTest {

	@Test
	public void tabsHoldTheNewsAndJobsLists() {
		TabHost host = Robolectric.buildActivity(HandInXidianNews.class).setup().get().getTabHost();
		// Each pair is the tab tag, which is also its label, followed by the class name its
		// content intent must name.
		String[][] tabs = { { "西电新闻", HixENewsLists.class.getName() },
				{ "招聘信息", HixJobsNewsLists.class.getName() } };
		for (String[] tab : tabs) {
			ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(tab[0]));
			assertEquals(tab[0], spec.getIndicatorLabel());
			assertEquals(tab[1], spec.getContentAsIntent().getComponent().getClassName());
		}
		// After setup the first tab added must be the current one.
		assertEquals("西电新闻", host.getCurrentTabTag());
	}
}
