/*
 * Tests of the splash screen HandInXidianLoading. launch starts it and advances the main looper to
 * just before 500 ms to confirm nothing has started yet. One more millisecond must then finish the
 * splash screen and open the next screen. The first run goes to the ScrollLayoutActivity guide and
 * writes isfirst as false into the appname preferences, and a later run goes to HandInXidianMain.
 * Offline, the first run also shows a warning toast.
 */
package com.zenvito.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.zenvito.Host;
import com.zenvito.main.HandInXidianMain;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianLoadingTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("appname", Context.MODE_PRIVATE);
	}

	/** Starts the splash screen and returns what it opened after 500 ms (nothing before). */
	private Intent launch() {
		long start = SystemClock.uptimeMillis();
		HandInXidianLoading a = Robolectric.buildActivity(HandInXidianLoading.class).setup().get();
		// Subtracting the time setup already took makes the idle end exactly at start plus 499 ms.
		ShadowLooper.idleMainLooper(start + 499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
		assertNull(shadowOf(a).getNextStartedActivity());
		// One more millisecond reaches 500 ms, by which point the delayed start must have run.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void firstRunOfflineWarnsAndOpensGuideThenMainOnLaterRuns() {
		Host.offline();
		Intent first = launch();
		assertEquals("请检查网络连接...", ShadowToast.getTextOfLatestToast());
		assertEquals(ScrollLayoutActivity.class.getName(), first.getComponent().getClassName());
		// The default of true means this passes only if the screen actually wrote false.
		assertFalse(prefs().getBoolean("isfirst", true));

		// Preferences persist within the test, so the second launch sees isfirst as false and goes
		// to main.
		Intent later = launch();
		assertEquals(HandInXidianMain.class.getName(), later.getComponent().getClassName());
	}

	@Test
	public void onlineShowsNoWarning() {
		launch();
		// Online, the launch shows no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
