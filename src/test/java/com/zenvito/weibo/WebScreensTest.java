/*
 * Robolectric tests for two web-page activities in the weibo package. Each activity is built, its
 * web view is obtained through WebScreen.loads, and that view is then passed to the WebScreen
 * refresh, back and offline checks. The shop test also feeds a JavaScript alert to the view's
 * chrome client and checks the dialog that appears.
 */
package com.zenvito.weibo;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.zenvito.WebScreen;
import com.zenvito.main.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	private static final String SHOP = "http://shop.app-maker.example/";
	private static final String ACCOUNT = "http://weibo.cn/xidian";

	@Test
	public void shopLoadsAlertsRefreshesWalksBackAndOfflineShowsNowifi() {
		HandInXidianShop a = Robolectric.buildActivity(HandInXidianShop.class).setup().get();
		WebView web = WebScreen.loads(a, R.id.xidianshop, SHOP);
		boolean[] confirmed = new boolean[1];
		// The receiver copies the result's outcome into a one-element array because a lambda
		// cannot assign a local variable.
		JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, SHOP, "已下单", result));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Passes only if the dialog is showing and the JsResult has already been completed with a
		// true result, which sets confirmed[0].
		assertTrue(alert.isShowing() && confirmed[0]);
		assertEquals("提示：", shadowOf(alert).getTitle());
		assertEquals("已下单", shadowOf(alert).getMessage());
		WebScreen.refreshes(a, web, SHOP);
		WebScreen.backWalks(a, web);
		WebScreen.offline(HandInXidianShop.class, null);
	}

	@Test
	public void weiboViewLoadsItsUrlRefreshesBackClosesAndOfflineShowsNowifi() {
		// ACCOUNT goes in as the url extra and is the same address handed to the WebScreen checks
		// below.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HandInXidianWeiboView.class).putExtra("url", ACCOUNT);
		HandInXidianWeiboView a = Robolectric.buildActivity(HandInXidianWeiboView.class, i).setup().get();
		WebView web = WebScreen.loads(a, R.id.wvwebview, ACCOUNT);
		WebScreen.refreshes(a, web, ACCOUNT);
		WebScreen.back(a);
		assertTrue(a.isFinishing());
		WebScreen.offline(HandInXidianWeiboView.class, null);
	}
}
