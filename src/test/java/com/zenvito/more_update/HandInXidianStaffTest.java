package com.zenvito.more_update;

import android.graphics.Paint;
import android.widget.TextView;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HandInXidianStaffTest.BoldPaint.class)
public class HandInXidianStaffTest {

	/** Robolectric's legacy Paint drops the fake-bold flag; this host Paint keeps it, as a phone's does. */
	@Implements(Paint.class)
	public static class BoldPaint extends ShadowPaint {
		private boolean fakeBold;

		@Implementation
		protected void setFakeBoldText(boolean fakeBoldText) {
			fakeBold = fakeBoldText;
		}

		@Implementation
		protected boolean isFakeBoldText() {
			return fakeBold;
		}
	}

	@Test
	public void labelsBoldAndBackButtonFinishes() {
		HandInXidianStaff a = Robolectric.buildActivity(HandInXidianStaff.class).setup().get();
		int[] labels = { R.id.tx1, R.id.tx2, R.id.tx3, R.id.tx4, R.id.tx5, R.id.tx6, R.id.tx7 };
		for (int id : labels) {
			assertTrue(((TextView) a.findViewById(id)).getPaint().isFakeBoldText());
		}
		a.findViewById(R.id.tbtn).performClick();
		assertTrue(a.isFinishing());
	}
}
