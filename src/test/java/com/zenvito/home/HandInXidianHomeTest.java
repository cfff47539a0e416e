/*
 * Robolectric tests of the home activity. Each test builds a fresh HandInXidianHome through
 * setup(), which runs it through create, start and resume. It then drives the activity's views or
 * key handling and checks the intents, toasts and shared preferences left behind. The grid test
 * pairs adapter positions with expected screen classes, and the share test unwraps the chooser to
 * reach its inner send intent. The back test checks the two-press exit, and the update test counts
 * toasts across three starts against a local CampusServer.
 */
package com.zenvito.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.GridView;

import com.zenvito.Host;
import com.zenvito.job.HandInXidianJob;
import com.zenvito.kebiao.HandInXidiankebiao;
import com.zenvito.lqcx.HandInXidianLqcx;
import com.zenvito.main.R;
import com.zenvito.map.map;
import com.zenvito.more_search.HandInXidianScore;
import com.zenvito.newcomer.HandInXidianNew;
import com.zenvito.news.HandInXidianNews;
import com.zenvito.personal.HandInXidianPersonal;
import com.zenvito.scholor.HandInXidianScholorb;
import com.zenvito.tel.XdtelNewTab;
import com.zenvito.time.HandInXidianTime;
import com.zenvito.weibo.HandInXidianShop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandInXidianHomeTest {

	/**
	 * Each call builds a new activity. The update test relies on this, because every new instance
	 * runs its start-up logic again.
	 */
	private static HandInXidianHome home() {
		return Robolectric.buildActivity(HandInXidianHome.class).setup().get();
	}

	@Test
	public void gridCellsOpenTheirScreens() {
		HandInXidianHome a = home();
		GridView grid = a.findViewById(R.id.GridView);
		// Index i holds the screen expected from cell i, so reordering the grid means reordering
		// this array.
		Class<?>[] screens = { HandInXidianNews.class, HandInXidianJob.class, HandInXidianTime.class,
				HandInXidiankebiao.class, HandInXidianPersonal.class, HandInXidianScholorb.class,
				HandInXidianShop.class, XdtelNewTab.class, HandInXidianLqcx.class, HandInXidianScore.class,
				map.class, HandInXidianNew.class };
		assertEquals(12, grid.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			// getNextStartedActivity removes the intent it returns, so each iteration sees only
			// the intent its own click started.
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals("cell " + i, screens[i].getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			// Cell 7, the XdtelNewTab screen, also shows a toast, so that toast is checked right
			// after its click.
			if (i == 7) {
				assertEquals("点击号码可直接拨打！不适用于平板", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	@Test
	public void shareOpensChooserOfSend() {
		HandInXidianHome a = home();
		a.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.campus-app.example/app/index.html"));
	}

	@Test
	public void backTwiceFinishesAndRearmsUpdateCheck() {
		HandInXidianHome a = home();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press returns true and only shows a toast, leaving the activity open. The
		// second press finishes it.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(a.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(a.isFinishing());
		// Exiting writes isfirst as true into the autoup preferences, which re-arms the update
		// check. The default of false makes this assert fail if the key was never written.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("autoup", Context.MODE_PRIVATE)
				.getBoolean("isfirst", false));
	}

	@Test
	public void updateCheckRunsOnFirstOnlineStartOnly() throws Exception {
		CampusServer server = Host.server(Host.www("app/version.xml",
				"<update><version>1</version><name>a.apk</name><url>http://www.campus-app.example/app/a.apk</url></update>"));
		try {
			ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The active network is saved before going offline so the same NetworkInfo can be put
			// back for the later starts.
			NetworkInfo online = cm.getActiveNetworkInfo();
			Host.offline();
			home();
			// An offline start shows no toast, so no update check reported anything.
			assertEquals(0, ShadowToast.shownToastCount());
			shadowOf(cm).setActiveNetworkInfo(online);
			home();
			// With the server offering version 1, the first online start toasts that the app is up
			// to date.
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
			home();
			// A third start adds no toast, because the check ran only on the first online start.
			assertEquals(1, ShadowToast.shownToastCount());
		} finally {
			server.stop();
		}
	}
}
