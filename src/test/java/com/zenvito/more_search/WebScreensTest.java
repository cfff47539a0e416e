/*
 * Runs the shared WebScreen checks on the two url-driven web activities, HandInXidianMs and
 * HandInXidianToolsWv. check launches each class with a url extra and expects that url loaded into
 * mswebview. It then refreshes, walks back through history and runs the offline case.
 */
package com.zenvito.more_search;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	private static final String URL = "http://m.lib.xidian.edu.cn/ddlib/";

	private static void check(Class<? extends Activity> c) {
		// The url arrives through the launch intent, the same way the more-search grid passes it,
		// so the activity must load whatever url it is given.
		Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)
				.putExtra("url", URL)).setup().get();
		WebView web = WebScreen.loads(a, R.id.mswebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		// The offline check receives only the class and null, not the url used above.
		WebScreen.offline(c, null);
	}

	@Test
	public void msLoadsItsUrlRefreshesWalksBackAndOfflineShowsNowifi() {
		check(HandInXidianMs.class);
	}

	@Test
	public void toolsWvLoadsItsUrlRefreshesWalksBackAndOfflineShowsNowifi() {
		check(HandInXidianToolsWv.class);
	}
}
