/*
 * Runs the shared WebScreen checks on the web map activity named map: load into kbwebview,
 * refresh, back navigation and the offline case.
 */
package com.zenvito.map;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class MapWebTest {
	private static final String URL = "http://map.handapp.example/m/";

	@Test
	public void loadsRefreshesWalksBackAndOfflineShowsNowifi() {
		map a = Robolectric.buildActivity(map.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.kbwebview, URL);
		WebScreen.refreshes(a, web, URL);
		WebScreen.backWalks(a, web);
		WebScreen.offline(map.class, null);
	}
}
