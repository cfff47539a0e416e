/* Stand-in for the Tencent XG push SDK (com.tencent.android.tpush): the receiver base class. Each
 * PUSH_MESSAGE or FEEDBACK broadcast is handed to the callback its EXTRA_TYPE names. */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the type, title, content, error code and tag name from each incoming intent, then calls
 * one abstract callback chosen by the action and EXTRA_TYPE; an unknown action or type, or a
 * missing type (read as 0), calls nothing.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_ERROR_CODE = "errorCode";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_TAG_NAME = "tagName";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";

	// EXTRA_TYPE of ACTION_PUSH_MESSAGE
	public static final int TYPE_NOTIFICATION_SHOWN = 1;
	public static final int TYPE_TEXT_MESSAGE = 2;
	// EXTRA_TYPE of ACTION_FEEDBACK
	public static final int TYPE_REGISTER = 3;
	public static final int TYPE_UNREGISTER = 4;
	public static final int TYPE_SET_TAG = 5;
	public static final int TYPE_DELETE_TAG = 6;
	public static final int TYPE_NOTIFICATION_CLICKED = 7;

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra(EXTRA_TYPE, 0);
		String title = intent.getStringExtra(EXTRA_TITLE);
		String content = intent.getStringExtra(EXTRA_CONTENT);
		int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String tagName = intent.getStringExtra(EXTRA_TAG_NAME);
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			if (type == TYPE_NOTIFICATION_SHOWN) {
				onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
			} else if (type == TYPE_TEXT_MESSAGE) {
				onTextMessage(context, new XGPushTextMessage(title, content));
			}
		} else if (ACTION_FEEDBACK.equals(intent.getAction())) {
			switch (type) {
			case TYPE_REGISTER:
				onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
				break;
			case TYPE_UNREGISTER:
				onUnregisterResult(context, errorCode);
				break;
			case TYPE_SET_TAG:
				onSetTagResult(context, errorCode, tagName);
				break;
			case TYPE_DELETE_TAG:
				onDeleteTagResult(context, errorCode, tagName);
				break;
			case TYPE_NOTIFICATION_CLICKED:
				onNotifactionClickedResult(context, new XGPushClickedResult(title, content));
				break;
			}
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
