/*
 * Tests the phone tab host. It checks the tags, labels and content activities of tabs One, Two and
 * Three, the common tab loading the local phone page, and that each tab change paints the selected
 * indicator white and swaps the single options menu item.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenvito.Host;
import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TabActivityShadow.class)
public class XdtelOnMainTabActivityTest {

	/**
	 * Field initializers give each test its own activity and its own tab host.
	 */
	private final XdtelOnMainTabActivity activity = Robolectric.buildActivity(XdtelOnMainTabActivity.class).setup().get();
	private final TabHost tabs = activity.getTabHost();

	/**
	 * Checks the tag's indicator label and returns the class its content intent names, loaded by
	 * name so callers can compare Class objects.
	 */
	private Class<?> tab(String tag, String label) throws Exception {
		TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tag);
		assertEquals(label, shadowOf(spec).getIndicatorLabel());
		return Class.forName(shadowOf(spec).getContentAsIntent().getComponent().getClassName());
	}

	private static int colour(View v) {
		Drawable d = v.getBackground();
		// Any background that is not a ColorDrawable reads as 0, which is not WHITE, so such a
		// view counts as unselected.
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}

	@Test
	public void threeTabsCommonPage() throws Exception {
		assertEquals(XdtelOnCommActivity.class, tab("One", "常用电话"));
		assertEquals(XdtelOnSearchActivity.class, tab("Two", "电话查询"));
		assertEquals(XdtelOnSubmitActivity.class, tab("Three", "电话收录"));

		// Host.inTab starts the tab's content under this tab activity; the web view is the first
		// child of its content frame.
		XdtelOnCommActivity comm = Host.inTab(activity, shadowOf(shadowOf(tabs).getSpecByTag("One")).getContentAsIntent());
		WebView web = (WebView) ((ViewGroup) comm.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/www/m/index.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void selectedTabWhiteAndMenuFollows() {
		TabWidget widget = tabs.getTabWidget();
		// Three plain views are added so that getChildAt(0) to getChildAt(2) return views whose
		// backgrounds can be read.
		for (int i = 0; i < 3; i++) {
			widget.addView(new View(activity));
		}
		RoboMenu menu = new RoboMenu(activity);
		// The menu is created only once; later checks read the same RoboMenu after each tab
		// change.
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.item_a));

		tabs.setCurrentTab(1);
		// Selecting index 1 must whiten child 1 only, and the other two must stay non-white.
		assertEquals(Color.WHITE, colour(widget.getChildAt(1)));
		assertNotEquals(Color.WHITE, colour(widget.getChildAt(0)));
		assertNotEquals(Color.WHITE, colour(widget.getChildAt(2)));
		assertNotNull(menu.findItem(R.id.item_b));
		assertEquals(1, menu.size());

		// Selecting by tag moves the white background to child 2 and puts item_c in place of
		// item_b.
		tabs.setCurrentTabByTag("Three");
		assertEquals(Color.WHITE, colour(widget.getChildAt(2)));
		assertNotEquals(Color.WHITE, colour(widget.getChildAt(1)));
		assertNotNull(menu.findItem(R.id.item_c));
		assertEquals(1, menu.size());

		// Going back to tab 0 restores item_a.
		tabs.setCurrentTab(0);
		assertNotNull(menu.findItem(R.id.item_a));
	}
}
