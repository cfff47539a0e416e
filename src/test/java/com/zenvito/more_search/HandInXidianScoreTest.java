/*
 * Checks that each of the score screen's three buttons opens HandInXidianMs with its own url
 * extra, using button and url arrays paired by index.
 */
package com.zenvito.more_search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianScoreTest {

	@Test
	public void eachButtonOpensItsSystemInMs() {
		HandInXidianScore score = Robolectric.buildActivity(HandInXidianScore.class).setup().get();
		int[] buttons = { R.id.btn1, R.id.btn7, R.id.btn8 };
		String[] urls = { "http://jwxt.xidian.edu.cn/", "http://yjsxt.xidian.edu.cn", "http://gr.xidian.edu.cn/index.do" };
		for (int i = 0; i < buttons.length; i++) {
			score.findViewById(buttons[i]).performClick();
			// Each click's intent is consumed before the next click.
			Intent next = shadowOf(score).getNextStartedActivity();
			assertEquals(HandInXidianMs.class.getName(), next.getComponent().getClassName());
			assertEquals(urls[i], next.getStringExtra("url"));
		}
	}
}
