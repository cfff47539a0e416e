/*
 * Checks that the newcomer screen's kbwebview loads the survey address, refreshes back to it and
 * walks back through the WebScreen helpers, then runs the offline helper on the class.
 */
package com.zenvito.newcomer;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianNewTest {
	/**
	 * The same address is expected both on first load and after a refresh.
	 */
	private static final String URL = "http://www.campus-app.example/app/survey/";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidianNew a = Robolectric.buildActivity(HandInXidianNew.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.kbwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidianNew.class, null);
	}
}
