/*
 * Runs the shared WebScreen checks on the kebiao activity: loading the URL into kbwebview,
 * refreshing, walking back through history, and the offline case.
 */
package com.zenvito.kebiao;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class HandInXidiankebiaoTest {
	private static final String URL = "http://kb.campus-app.example/m/index.php";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidiankebiao a = Robolectric.buildActivity(HandInXidiankebiao.class).setup().get();
		// loads returns the WebView found by id, so the later steps all act on that same view.
		WebView web = WebScreen.loads(a, R.id.kbwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidiankebiao.class, null);
	}
}
