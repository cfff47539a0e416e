/*
 * Checks that the home activity reports its resume and pause to the statistics service, read back
 * from the log entries under the StatService tag.
 */
package com.zenvito.main;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.zenvito.Host;
import com.zenvito.home.HandInXidianHome;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void resumeAndPauseOfAScreenReachStatService() {
		// Starting offline, as in the home tests, means no update toast is produced during
		// start-up.
		Host.offline();
		Robolectric.buildActivity(HandInXidianHome.class).setup().pause();
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			logged.add(item.msg);
		}
		String home = HandInXidianHome.class.getName();
		// The log must hold exactly these two entries in this order, so any extra StatService
		// entry fails the test.
		assertEquals(List.of("onResume " + home, "onPause " + home), logged);
	}
}
