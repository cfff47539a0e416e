/*
 * Checks that HixJobsNewsCon loads, in its wv_jobsNewsCon web view, the URL passed in the contUrl
 * extra, the same extra the lecture list puts in its intents.
 */
package com.zenvito.news;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvito.main.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HixJobsNewsConTest {

	@Test
	public void loadsTheRowsUrl() {
		String url = "http://job.xidian.edu.cn/html/zpxx/1.html";
		// The intent is built by hand, so this screen is tested without any list in front of it.
		HixJobsNewsCon a = Robolectric.buildActivity(HixJobsNewsCon.class,
				new Intent(RuntimeEnvironment.getApplication(), HixJobsNewsCon.class).putExtra("contUrl", url)).setup().get();
		assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv_jobsNewsCon)).getLastLoadedUrl());
	}
}
