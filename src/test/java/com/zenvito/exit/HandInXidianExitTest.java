/*
 * Checks the exit screen: its confirm dialog shows the expected message, the cancel button leaves
 * the activity running, and the confirm button finishes it.
 */
package com.zenvito.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianExitTest {

	/** Starts the screen and presses the confirm dialog's button with that word; true if it finished. */
	private boolean press(int which, String word) {
		// Each press builds a fresh activity, which shows its dialog during setup.
		HandInXidianExit exit = Robolectric.buildActivity(HandInXidianExit.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message must match exactly, including the three spaces.
		assertEquals("确定要离开   西电导航客户端?", shadowOf(dialog).getMessage().toString());
		Button button = dialog.getButton(which);
		// Checks the label so the right button is pressed for each constant.
		assertEquals(word, button.getText().toString());
		button.performClick();
		// Runs any work posted by the click before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		return exit.isFinishing();
	}

	@Test
	public void confirmFinishesAndCancelStays() {
		// Cancel comes first; each call uses its own activity, so order does not matter.
		assertFalse(press(AlertDialog.BUTTON_NEGATIVE, "取消"));
		assertTrue(press(AlertDialog.BUTTON_POSITIVE, "确定"));
	}
}
