/*
 * Guide screen: paging in the ScrollLayout moves the focused dot among the indicator ImageViews,
 * and the start button opens the main screen and closes the guide.
 */
package com.zenvito.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

/**
 * 首次启动的引导页，最后一页的按钮进入主界面
 */
public class ScrollLayoutActivity extends Activity implements OnViewChangeListener {
	/**
	 * Holds one ImageView per page, in page order; OnViewChange casts its children by index.
	 */
	private LinearLayout pointLLayout;  //页码指示点
	/**
	 * Starts at 0 to match the pager's first page, whose dot is treated as focused.
	 */
	private int currentItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_loading);

		ScrollLayout mScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.llayout);
		mScrollLayout.SetOnViewChangeListener(this);

		Button startBtn = (Button) findViewById(R.id.startBtn);
		startBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ScrollLayoutActivity.this, HandInXidianMain.class);
				startActivity(intent);
				// Finishing the guide keeps Back from returning to it.
				ScrollLayoutActivity.this.finish();
			}
		});
	}

	@Override
	public void OnViewChange(int i) {
		((ImageView) pointLLayout.getChildAt(currentItem)).setImageResource(R.drawable.page_indicator_unfocused);
		((ImageView) pointLLayout.getChildAt(i)).setImageResource(R.drawable.page_indicator_focused);
		// Remembered so the next change can unfocus this dot.
		currentItem = i;
	}
}
