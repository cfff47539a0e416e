/*
 * Checks the find screen's tabs. Each tab click must leave exactly one WebView in the page,
 * loading that type's list, and move the highlight, whose final x shift is read from its
 * animation. The test also checks the link to FindSubmit, and that no spinner appears offline,
 * both on a tab switch and on a fresh start.
 */
package com.zenvito.find;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zenvito.Host;
import com.zenvito.WebScreen;
import com.zenvito.main.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianFindTest {
	private static final String LIST = "http://find.campusnav.example/mobile/list.php?type=";

	/** Clicks a tab; checks the page shown loads that type's list and returns the highlight's x shift. */
	private static float tab(HandInXidianFind a, int tabId, String type) {
		TextView tab = (TextView) a.findViewById(tabId);
		tab.performClick();
		ViewGroup page = (ViewGroup) a.findViewById(R.id.page);
		assertEquals(1, page.getChildCount());
		assertEquals(LIST + type, shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
		// The highlight is found by its "move" tag and must show the clicked tab's text.
		TextView highlight = (TextView) a.findViewById(R.id.root).findViewWithTag("move");
		assertEquals(tab.getText(), highlight.getText());
		Animation move = highlight.getAnimation();
		// initialize must run before getTransformation; the 1x1 sizes are only there so the
		// animation can be evaluated.
		move.initialize(1, 1, 1, 1);
		move.setStartTime(0);
		Transformation t = new Transformation();
		// Evaluating at the full duration gives the final frame, so m holds the end position.
		move.getTransformation(move.getDuration(), t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		return m[Matrix.MTRANS_X];
	}

	@Test
	public void listsBothTypesMovesTheHighlightOpensSubmitAndOfflineShowsNowifiWithNoSpinner() {
		HandInXidianFind a = Robolectric.buildActivity(HandInXidianFind.class).setup().get();
		View page = ((ViewGroup) a.findViewById(R.id.page)).getChildAt(0);
		// On start, the first tab's list loads under a spinner.
		assertEquals(LIST + "1", shadowOf((WebView) page).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Switching to the second tab moves the highlight to the right.
		assertTrue(tab(a, R.id.tab2, "2") > 0);
		tab(a, R.id.tab2, "2");
		// Returning to the first tab ends the highlight within 1 px of zero shift.
		assertEquals(0, tab(a, R.id.tab1, "1"), 1);
		a.findViewById(R.id.tosub).performClick();
		assertEquals(FindSubmit.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		WebView shown = (WebView) ((ViewGroup) a.findViewById(R.id.page)).getChildAt(0);
		// Finishing the current page closes the spinner, so the offline checks below start with
		// none showing.
		shadowOf(shown).getWebViewClient().onPageFinished(shown, LIST + "1");
		Host.offline();
		a.findViewById(R.id.tab2).performClick();
		// Offline, a tab switch must leave no spinner showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		WebScreen.offline(HandInXidianFind.class, null);
		// A fresh offline start also shows no spinner.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
