/*
 * Sets up the timetable activity under Robolectric and passes its web view id and bundled page to
 * the WebScreen checks.
 */
package com.zenvito.time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianTimeTest {

	@Test
	public void loadsTheTimetableAssetAndWalksBack() throws Exception {
		HandInXidianTime a = Robolectric.buildActivity(HandInXidianTime.class).setup().get();
		// A missing asset throws here, which fails the test early.
		a.getAssets().open("www/time/index.html").close();
		WebScreen.backWalks(a, WebScreen.loads(a, R.id.timewebview, "file:///android_asset/www/time/index.html"));
	}
}
