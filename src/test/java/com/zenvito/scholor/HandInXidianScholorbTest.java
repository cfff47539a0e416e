/*
 * Checks that the lecture site screen loads the WAP home page in schwebview while a progress
 * dialog shows. Each of its two options items must start HandInXidianScholorbb, which then loads
 * the page that matches the item.
 */
package com.zenvito.scholor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianScholorbTest {

	/**
	 * Reads the last URL loaded into the schwebview of whichever screen is passed in.
	 */
	private static String loaded(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.schwebview)).getLastLoadedUrl();
	}

	@Test
	public void siteLoadsAndMenuOpensNewsAndNotices() {
		HandInXidianScholorb s = Robolectric.buildActivity(HandInXidianScholorb.class).setup().get();
		assertEquals("http://meeting.xidian.edu.cn/wap/", loaded(s));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing());

		// A RoboMenu is filled by calling onCreateOptionsMenu directly, so no options panel is
		// needed.
		Menu menu = new RoboMenu(s);
		s.onCreateOptionsMenu(menu);
		String[][] items = { { "学术新闻", "http://meeting.xidian.edu.cn/wap/index_news.php" },
				{ "学术通知", "http://meeting.xidian.edu.cn/wap/index_notices.php" } };
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i][0], menu.getItem(i).getTitle());
			// Each selection queues one intent, which is popped at once, so items and intents stay
			// paired by index.
			s.onOptionsItemSelected(menu.getItem(i));
			Intent next = shadowOf(s).getNextStartedActivity();
			assertEquals(HandInXidianScholorbb.class.getName(), next.getComponent().getClassName());
			// The intent is replayed into a real HandInXidianScholorbb, which proves the address
			// travels through it whatever extra carries it.
			HandInXidianScholorbb page = Robolectric.buildActivity(HandInXidianScholorbb.class, next).setup().get();
			assertEquals(items[i][1], loaded(page));
		}
	}
}
