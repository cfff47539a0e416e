/*
 * Runs the shared web-screen checks on FindSubmit: load under a spinner, refresh, back through
 * history, and the offline nowifi screen.
 */
package com.zenvito.find;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class FindSubmitTest {
	private static final String URL = "http://find.campusnav.example/mobile/index.php?type=1";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		FindSubmit a = Robolectric.buildActivity(FindSubmit.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.subwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		// A null intent starts the screen with its default launch intent.
		WebScreen.offline(FindSubmit.class, null);
	}
}
