/*
 * Checks that HandInXidianPP's options menu holds exactly one item, chosen by the current tab: One
 * gives item_a, Two gives item_b and Three gives item_c. It runs under Host.TabActivityShadow.
 */
package com.zenvito.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenvito.Host;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TabActivityShadow.class)
public class HandInXidianPPTest {

	@Test
	public void optionsMenuFollowsTheTab() {
		HandInXidianPP pp = Robolectric.buildActivity(HandInXidianPP.class).setup().get();
		TabHost tabs = pp.getTabHost();
		assertEquals("One", tabs.getCurrentTabTag());
		// The menu is opened only once; the loop reads that same Menu after each tab change, so
		// the screen must replace its item in place.
		pp.openOptionsMenu();
		Menu menu = shadowOf(pp).getOptionsMenu();
		// The sequence ends on One, so switching back to the first tab is checked as well.
		String[] tags = { "Two", "Three", "One" };
		int[] items = { R.id.item_b, R.id.item_c, R.id.item_a };
		assertEquals(1, menu.size());
		assertEquals(R.id.item_a, menu.getItem(0).getItemId());
		for (int i = 0; i < tags.length; i++) {
			tabs.setCurrentTabByTag(tags[i]);
			assertEquals(1, menu.size());
			assertEquals(items[i], menu.getItem(0).getItemId());
		}
	}
}
