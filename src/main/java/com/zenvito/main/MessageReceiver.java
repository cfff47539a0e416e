/*
 * Receives callbacks from the push library and answers the shown, clicked, register and
 * text-message events with a long toast. When a notification is shown, it also launches the
 * HandInXidianTime activity. The unregister and tag callbacks do nothing.
 */
package com.zenvito.main;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zenvito.time.HandInXidianTime;

public class MessageReceiver extends XGPushBaseReceiver {

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,XGPushShowedResult notifiShowedRlt){
		Toast.makeText(context,"消息被展示",Toast.LENGTH_LONG).show();
		Intent intent = new Intent(context,HandInXidianTime.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity, and
		// starting an activity from it without the flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 通知点击回调
	@Override
	public void onNotifactionClickedResult(Context context,XGPushClickedResult message) {
		Toast.makeText(context,"消息被点击",Toast.LENGTH_LONG).show();
	}

	@Override
	
	public void onUnregisterResult(Context arg0, int arg1) {

	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {

	}

	@Override
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {

	}

	@Override
	public void onRegisterResult(Context context, int arg1, XGPushRegisterResult arg2) {
		// The same toast is shown whatever result code arrives in arg1.
		Toast.makeText(context,"注册结果",Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage arg1) {
		Toast.makeText(context,"收到消息",Toast.LENGTH_LONG).show();
		
	}    
}
