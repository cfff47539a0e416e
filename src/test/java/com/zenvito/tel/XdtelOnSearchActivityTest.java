/*
 * Checks the search tab activity: online, its content frame holds a web view on the remote search
 * page; offline, the frame stays empty and a network toast appears.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenvito.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XdtelOnSearchActivityTest {

	private static ViewGroup content() {
		// A new activity is built on each call, so whatever network state is set before the call
		// decides what setup sees.
		XdtelOnSearchActivity activity = Robolectric.buildActivity(XdtelOnSearchActivity.class).setup().get();
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void onlineLoadsSearchPage() {
		WebView web = (WebView) content().getChildAt(0);
		assertEquals("http://tel.campus.example/a_client/index.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void offlineToasts() {
		// Host.offline runs before content builds the activity, so setup already sees no network.
		Host.offline();
		assertNull(content().getChildAt(0));
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
