/*
 * Tests the two feedback forms through one shared checkForm: PFB, reached from the guestbook, and
 * HandInXidianPostFeedback, reached from the about screen. Posting the empty form must toast once
 * per missing field and open no dialog. Posting it filled, minus the user name, to a local
 * CampusServer must show a progress dialog, then a success dialog, and record one message. Posting
 * again after the server stops must end in a failure dialog.
 */
package com.zenvito.more_update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.zenvito.Host;
import com.zenvito.main.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * These are the five toasts expected from a single empty post, and showedToast checks each one
	 * regardless of order.
	 */
	private static final String[] EMPTY_TOASTS = { "请填下您的姓名，方便我们后续发放奖品哦...",
			"请填下您的电话，方便我们后续发放奖品联系您哦...", "请填下您的邮箱，方便我们通知您领取奖品哦...",
			"亲，多写点建议哦...", "亲，忘记留您的大名了哦..." };

	@Before
	public void phoneState() {
		// The phone-state permission is granted before each test, before any activity is built.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	private static <T extends Activity> T started(Activity from, int button, Class<T> expected) {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Builds the next activity from the very intent that was started, so its extras carry
		// over.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Empty form: a toast per field and nothing sent; then all but the user name: posted, success
	 * dialog; with the server gone: failure dialog.
	 */
	private static void checkForm(Activity a) throws Exception {
		CampusServer server = Host.server(Host.www());
		try {
			// The latest dialog before posting is kept, so the test can show that the empty post
			// opened no new dialog.
			Dialog before = ShadowDialog.getLatestDialog();
			a.findViewById(R.id.p_post).performClick();
			for (String t : EMPTY_TOASTS) {
				assertTrue(t, ShadowToast.showedToast(t));
			}
			assertSame(before, ShadowDialog.getLatestDialog());
			type(a, R.id.p_title, "张三");
			type(a, R.id.p_pnum, "13800000000");
			type(a, R.id.p_email, "zs@example.cn");
			type(a, R.id.p_content, "很好用");
			a.findViewById(R.id.p_post).performClick();
			Dialog spinner = ShadowDialog.getLatestDialog();
			// The filled post first shows a ProgressDialog while the message is sent.
			assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
			Host.idleUntil(() -> !spinner.isShowing());
			AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(done.isShowing());
			assertEquals("留言提交成功，谢谢参与！", shadowOf(done).getMessage());
			List<Map<String, String>> got = server.messages();
			assertEquals(1, got.size());
			assertEquals("张三", got.get(0).get("title"));
			assertEquals("13800000000", got.get(0).get("pnum"));
			assertEquals("zs@example.cn", got.get(0).get("email"));
			assertEquals("很好用", got.get(0).get("msg"));
			// The user name field was left blank and is still sent, as an empty string.
			assertEquals("", got.get(0).get("uname"));
			// Stopping the server here makes the third post fail, and the stop in finally then
			// runs a second time.
			server.stop();
			a.findViewById(R.id.p_post).performClick();
			Dialog again = ShadowDialog.getLatestDialog();
			Host.idleUntil(() -> !again.isShowing());
			assertEquals("留言提交失败，请检查网络后重试！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		} finally {
			server.stop();
		}
	}

	@Test
	public void pfbFromGuestbook() throws Exception {
		Gb gb = Robolectric.buildActivity(Gb.class).setup().get();
		checkForm(started(gb, R.id.toadd, PFB.class));
	}

	@Test
	public void postFeedbackFromAbout() throws Exception {
		HandInXidianMore_Update about = Robolectric.buildActivity(HandInXidianMore_Update.class).setup().get();
		HandInXidianPostFeedback a = started(about, R.id.feedback, HandInXidianPostFeedback.class);
		checkForm(a);
		// From the post feedback form, the toscan button opens HandInXidianGb.
		started(a, R.id.toscan, HandInXidianGb.class);
	}
}
