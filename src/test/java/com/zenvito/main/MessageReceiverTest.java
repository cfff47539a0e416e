/*
 * Tests the app's push receiver by sending broadcasts inside the app package. Each broadcast is
 * shaped like the push library's, with a type, a title and content. Idling the main looper then
 * lets the receiver run. Each message type yields its own toast, and a shown notification also
 * starts HandInXidianTime from the application context.
 */
package com.zenvito.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.zenvito.time.HandInXidianTime;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** What the push service broadcasts to the app, and the toast the app shows for it. */
	private String push(String action, int type) {
		// setPackage limits the broadcast to this app's receivers.
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
		intent.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "通知");
		intent.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "内容");
		app.sendBroadcast(intent);
		// The broadcast is delivered on the main looper, so it must be idled before the toast is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void shownNotificationOpensTimeAndEveryMessageIsToasted() {
		assertEquals("消息被展示",
				push(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, XGPushBaseReceiver.TYPE_NOTIFICATION_SHOWN));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(HandInXidianTime.class.getName(), started.getComponent().getClassName());

		assertEquals("消息被点击",
				push(XGPushBaseReceiver.ACTION_FEEDBACK, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED));
		assertEquals("收到消息", push(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, XGPushBaseReceiver.TYPE_TEXT_MESSAGE));
		// Toasts accumulate across the three pushes in this test, one toast per message.
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
