/*
 * Tests XdtelNewTab, which holds a common-numbers web view and a search web view behind two tabs.
 * The tests cover the asset pages each view loads, the callTel JavaScript bridge that opens the
 * dialer, the back button, switching between tabs and the offline path.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvito.Host;
import com.zenvito.main.HandInXidianMain;
import com.zenvito.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XdtelNewTabTest {

	/**
	 * JUnit makes a new test instance for each test, so every test starts from a freshly set-up
	 * activity.
	 */
	private final XdtelNewTab activity = Robolectric.buildActivity(XdtelNewTab.class).setup().get();

	private String url(int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	@Test
	public void commonPageDialsThroughBridge() {
		assertEquals("file:///android_asset/www/m/index.html", url(R.id.tel_common));
		// A progress dialog is showing while the common page loads.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		WebView web = activity.findViewById(R.id.tel_common);
		((XdtelNewTab.callTel) shadowOf(web).getJavascriptInterface("callTel")).call("88201234");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:88201234", dial.getDataString());

		activity.findViewById(R.id.tbtn).performClick();
		assertEquals(HandInXidianMain.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchTabOnlineThenBack() {
		// tab2 is clicked twice, and the assertions below still hold after the repeated click on
		// the already selected tab.
		activity.findViewById(R.id.tab2).performClick();
		activity.findViewById(R.id.tab2).performClick();
		// The active-tab marker is found by its move tag under root, and its text names the tab
		// that is active.
		assertEquals("电话查询", ((TextView) activity.findViewById(R.id.root).findViewWithTag("move")).getText().toString());
		assertEquals("file:///android_asset/www/index.html", url(R.id.tel_search));
		assertNotNull(shadowOf((WebView) activity.findViewById(R.id.tel_search)).getJavascriptInterface("callTel"));
		activity.findViewById(R.id.tab1).performClick();
		assertEquals("file:///android_asset/www/m/index.html", url(R.id.tel_common));
		// Returning to tab1 removes the search web view from the layout, so findViewById returns
		// null.
		assertNull(activity.findViewById(R.id.tel_search));
	}

	@Test
	public void switchToTelSearch() {
		activity.findViewById(R.id.tab1).performClick();
		// Called directly, the switch loads the remote search address even while the common tab is
		// selected.
		activity.WebViewSwitchToTelSearch();
		assertEquals("http://tel.campus.example/a_client/index.html", url(R.id.tel_search));
	}

	@Test
	public void searchTabOffline() {
		// Host.offline is set after setup, so only the tab2 click sees the missing network.
		Host.offline();
		activity.findViewById(R.id.tab2).performClick();
		assertEquals("请连接网络, 查看详细内容...", ShadowToast.getTextOfLatestToast());
		// setBTN starts the system settings screen.
		activity.findViewById(R.id.setBTN).performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
