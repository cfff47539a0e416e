/*
 * Robolectric test of the more/update screen: each of the three buttons must start its own screen,
 * and the update button, checked against a local campus server whose version file gives version 1,
 * must show the expected toast.
 */
package com.zenvito.more_update;

import com.zenvito.Host;
import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianMore_UpdateTest {

	@Test
	public void buttonsOpenTheirScreensAndCheckForUpdate() throws Exception {
		HandInXidianMore_Update a = Robolectric.buildActivity(HandInXidianMore_Update.class).setup().get();
		int[] buttons = { R.id.feedback, R.id.staff, R.id.log };
		// screens[i] is the activity expected after clicking buttons[i], so both arrays must keep
		// the same length and order.
		Class<?>[] screens = { HandInXidianPostFeedback.class, HandInXidianStaff.class, HandInXidianLog.class };
		for (int i = 0; i < buttons.length; i++) {
			a.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		CampusServer server = Host.server(Host.www("app/version.xml",
				"<update><version>1</version><name>a.apk</name><url>http://www.campus-app.example/app/a.apk</url></update>"));
		try {
			a.findViewById(R.id.updateBtn).performClick();
			assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}
}
