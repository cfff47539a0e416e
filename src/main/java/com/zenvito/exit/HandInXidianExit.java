/*
 * Sets an empty TextView as the screen content and at once shows a confirmation dialog over it.
 * The positive button finishes the activity. The negative button only dismisses the dialog and
 * leaves the blank screen open.
 */
package com.zenvito.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

public class HandInXidianExit extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView  homeContext=new TextView(this);
		setContentView(homeContext);

		new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("确定要离开   西电导航客户端?")
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								finish();
							}

						}).show();
	}
}
