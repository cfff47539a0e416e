/*
 * "More" screen: three buttons each start an activity (feedback, staff, log). The update button
 * runs an UpdateManager check. The lifecycle hooks report resume and pause to the statistics
 * service.
 */
package com.zenvito.more_update;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.zenvito.home.UpdateManager;
import com.zenvito.main.R;

import java.io.IOException;

/**
 * 关于: feedback, staff, update log and the update check.
 */
public class HandInXidianMore_Update extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);

		// 意见反馈
		Button feedback = (Button) findViewById(R.id.feedback);
		feedback.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HandInXidianMore_Update.this,
						HandInXidianPostFeedback.class);
				startActivity(intent);
			}
		});

		// 开发团队
		Button staff = (Button) findViewById(R.id.staff);
		staff.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HandInXidianMore_Update.this,
						HandInXidianStaff.class);
				startActivity(intent);
			}
		});

		// 更新日志
		Button log = (Button) findViewById(R.id.log);
		log.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(HandInXidianMore_Update.this,
						HandInXidianLog.class);
				startActivity(intent);
			}
		});

		// 检查更新
		Button updateBtn = (Button) findViewById(R.id.updateBtn);
		updateBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A new manager per click; its version fetch runs on this click's thread before
				// any dialog appears.
				UpdateManager um = new UpdateManager(HandInXidianMore_Update.this);
				try {
					um.checkUpdate();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onResume() {
		// The statistics call follows super.onResume so it sees the activity as resumed.
		Log.w("Baidu Mobstat", "AC.OnResume()");
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		// Paired with onResume so each visit is counted as a session.
		Log.w("Baidu Mobstat", "AC.onPause()");
		super.onPause();
		StatService.onPause(this);
	}
}
