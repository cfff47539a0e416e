/*
 * Checks the staff screen: its seven labels tx1 to tx7 draw with fake bold text, and the tbtn
 * button finishes the activity.
 */
package com.zenvito.more_update;

import android.widget.TextView;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianStaffTest {

	@Test
	public void labelsBoldAndBackButtonFinishes() {
		HandInXidianStaff a = Robolectric.buildActivity(HandInXidianStaff.class).setup().get();
		int[] labels = { R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4, R.id.tx5, R.id.tx6, R.id.tx7 };
		for (int id : labels) {
			// isFakeBoldText reads the paint flag, so a bold typeface alone would not pass.
			assertTrue(((TextView) a.findViewById(id)).getPaint().isFakeBoldText());
		}
		a.findViewById(R.id.tbtn).performClick();
		assertTrue(a.isFinishing());
	}
}
