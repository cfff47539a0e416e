/*
 * Runs the shared WebScreen checks on the lqcx activity, which uses the same kbwebview id as the
 * kebiao screen: load, refresh, back navigation and the offline case.
 */
package com.zenvito.lqcx;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianLqcxTest {
	private static final String URL = "http://1000.xidian.edu.cn/m/index.php";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidianLqcx a = Robolectric.buildActivity(HandInXidianLqcx.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.kbwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidianLqcx.class, null);
	}
}
