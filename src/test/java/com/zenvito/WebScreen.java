package com.zenvito;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.zenvito.main.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What every web screen must do (job 10), checked the same way for each screen. */
public final class WebScreen {

	private WebScreen() {
	}

	/** The screen's WebView was given url with the spinner showing; the page's end closes it. */
	public static WebView loads(Activity a, int webId, String url) {
		WebView web = (WebView) a.findViewById(webId);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertFalse(spinner.isShowing());
		return web;
	}

	/** refresh clears the cache, disk files included, and loads url again under a new spinner. */
	public static void refreshes(Activity a, WebView web, String url) {
		web.loadUrl("about:blank");
		a.findViewById(R.id.refresh).performClick();
		assertTrue(shadowOf(web).didClearCacheIncludeDiskFiles());
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Back walks the page history while there is one, then closes the screen. */
	public static void backWalks(Activity a, WebView web) {
		shadowOf(web).setCanGoBack(true);
		back(a);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(a.isFinishing());
		shadowOf(web).setCanGoBack(false);
		back(a);
		assertTrue(a.isFinishing());
	}

	/** A press of the back key, down and up, as the phone delivers it. */
	public static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Offline the screen shows nowifi, whose setBTN opens the system settings. */
	public static Activity offline(Class<? extends Activity> c, Intent intent) {
		Host.offline();
		Activity a = Robolectric.buildActivity(c, intent).setup().get();
		a.findViewById(R.id.setBTN).performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		return a;
	}
}
