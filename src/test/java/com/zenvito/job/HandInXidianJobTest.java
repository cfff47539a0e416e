/*
 * Checks that each of the three buttons on the job activity starts its matching jobs screen, using
 * button and screen arrays paired by index.
 */
package com.zenvito.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianJobTest {

	@Test
	public void eachButtonOpensItsJobsScreen() {
		HandInXidianJob job = Robolectric.buildActivity(HandInXidianJob.class).setup().get();
		int[] buttons = { R.id.Abtn, R.id.Nbtn, R.id.Sbtn };
		Class<?>[] screens = { HandInXidianAjob.class, HandInXidianNjob.class, HandInXidianSjob.class };
		for (int i = 0; i < buttons.length; i++) {
			job.findViewById(buttons[i]).performClick();
			// Each click's intent is consumed here, so the next click is checked on its own.
			assertEquals(screens[i].getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
