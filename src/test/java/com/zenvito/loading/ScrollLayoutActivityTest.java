/*
 * Tests of the swipe guide: a ScrollLayout of four pages with a row of dot images under
 * R.id.llayout, exactly one of them focused. swipe sends a down and an up event dx pixels apart,
 * centred on the view. focusedDot reads which drawable each dot was created from. A swipe longer
 * than a quarter of the width turns the page, a shorter one stays put, and the start button opens
 * main and finishes the guide.
 */
package com.zenvito.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutActivityTest {

	private ScrollLayoutActivity activity;
	private ScrollLayout pages;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ScrollLayoutActivity.class).setup().get();
		pages = (ScrollLayout) activity.findViewById(R.id.ScrollLayout);
	}

	/** Swipes by dx pixels (negative: to the left, towards the next page). */
	private void swipe(float dx) {
		// Centres the gesture on the view. With a width of 480 and dx of -140, the down is at 310
		// and the up at 170.
		float x = pages.getWidth() / 2 - dx / 2;
		long t = SystemClock.uptimeMillis();
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		// The up comes 100 ms after the down, at the same y, so the gesture is purely horizontal.
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 10, 0));
	}

	/** The page whose dot is focused; every other dot must be unfocused. */
	private int focusedDot() {
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.llayout);
		int focused = -1;
		// Fails on a second focused dot or on a dot with any other drawable, and returns -1 if no
		// dot is focused.
		for (int i = 0; i < dots.getChildCount(); i++) {
			int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			if (res == R.drawable.page_indicator_focused) {
				assertEquals("two focused dots", -1, focused);
				focused = i;
			} else {
				assertEquals(R.drawable.page_indicator_unfocused, res);
			}
		}
		return focused;
	}

	@Test
	public void swipingToTheLastPageAndStartOpensMain() {
		// A quarter of the width is the threshold, and the swipes below miss or pass it by 20
		// pixels.
		int quarter = pages.getWidth() / 4;
		// The layout must have a width after setup, or every swipe would have zero length.
		assertTrue(quarter > 0);
		assertEquals(0, focusedDot());
		swipe(-quarter - 20);
		assertEquals(1, focusedDot());
		swipe(-quarter - 20);
		swipe(-quarter - 20);
		assertEquals(3, focusedDot());

		activity.findViewById(R.id.startBtn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HandInXidianMain.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortSwipesStayAndPagesStopAtBothEnds() {
		int quarter = pages.getWidth() / 4;
		// A right swipe on the first page stays on page 0.
		swipe(quarter + 20);
		assertEquals(0, focusedDot());
		// A left swipe 20 pixels short of a quarter does not turn the page.
		swipe(-quarter + 20);
		assertEquals(0, focusedDot());
		// Five long left swipes from page 0 stop at the last page, index 3.
		for (int i = 0; i < 5; i++) {
			swipe(-quarter - 20);
		}
		assertEquals(3, focusedDot());
		// A short right swipe stays on page 3, and the longer one goes back to page 2.
		swipe(quarter - 20);
		assertEquals(3, focusedDot());
		swipe(quarter + 20);
		assertEquals(2, focusedDot());
	}
}
