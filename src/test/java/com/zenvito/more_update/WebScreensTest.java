/*
 * Drives the Gb, HandInXidianGb and HandInXidianLog screens through the WebScreen helpers. loads
 * returns the WebView under the given id after checking the given address, and refreshes and
 * backWalks then reuse that same view. The log screen's offline case is checked by hand: setup
 * shows a toast and its web view never loads any URL.
 */
package com.zenvito.more_update;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zenvito.Host;
import com.zenvito.WebScreen;
import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	/**
	 * Both guestbook screens are expected to load this one address.
	 */
	private static final String GB = "http://www.campus-portal.example/app/plus/gbwap.php";

	@Test
	public void gbLoadsWalksBackOpensFeedbackAndMainAndOfflineShowsNowifi() {
		Gb a = Robolectric.buildActivity(Gb.class).setup().get();
		WebScreen.backWalks(a, WebScreen.loads(a, R.id.gbwebview, GB));
		// A second Gb is built so the button checks start from a newly set-up screen, not one the
		// helpers have already driven.
		a = Robolectric.buildActivity(Gb.class).setup().get();
		a.findViewById(R.id.toadd).performClick();
		assertEquals(PFB.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// tbtn must both start the main screen and finish this one, so both are asserted.
		a.findViewById(R.id.tbtn).performClick();
		assertEquals(HandInXidianMain.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		WebScreen.offline(Gb.class, null);
	}

	@Test
	public void guestbookLoadsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidianGb a = Robolectric.buildActivity(HandInXidianGb.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.gbwebview, GB);
		WebScreen.refreshes(a, web, GB);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidianGb.class, null);
	}

	@Test
	public void logLoadsRefreshesToTheLogPageWalksBackAndOfflineOnlyToasts() {
		HandInXidianLog a = Robolectric.buildActivity(HandInXidianLog.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.logwebview, "http://app.campus-portal.example/android/log.html");
		WebScreen.refreshes(a, web, "http://app.campus-portal.example/android/log.html");
		WebScreen.backWalks(a, web);
		// Host.offline runs before the second log screen is built because the network check
		// happens during setup; the toast is already there once setup returns.
		Host.offline();
		HandInXidianLog log = Robolectric.buildActivity(HandInXidianLog.class).setup().get();
		assertEquals("请连接网络, 查看详细内容...", ShadowToast.getTextOfLatestToast());
		// A null last URL shows that, offline, the screen skips loading instead of loading some
		// other page.
		assertNull(shadowOf((WebView) log.findViewById(R.id.logwebview)).getLastLoadedUrl());
	}
}
