/*
 * Checks that the personal screen's Pwebview loads the web.xidian.edu.cn wap address, refreshes
 * back to it and walks back through the WebScreen helpers, then runs the offline helper on the
 * class.
 */
package com.zenvito.personal;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianPersonalTest {
	/**
	 * The same address is expected both on first load and after a refresh.
	 */
	private static final String URL = "http://web.xidian.edu.cn/wap/";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidianPersonal a = Robolectric.buildActivity(HandInXidianPersonal.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.Pwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidianPersonal.class, null);
	}
}
