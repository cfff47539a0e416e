/*
 * Tests the phone submission tab as it runs inside XdtelOnMainTabActivity, against a campus server
 * that is started before each test and stopped after it. The helpers type into fields, pick
 * spinner items with a short idle, and submit by clicking getPhpJson, waiting for its dialog and
 * then confirming it. The tests check the department ids and text fields that are sent, the
 * behaviour with a slow server whose first children request fails, and that an empty field sends
 * nothing.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.zenvito.Host;
import com.zenvito.main.R;

import campus.CampusServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TabActivityShadow.class)
public class XdtelOnSubmitActivityTest {

	private CampusServer server;
	private XdtelOnSubmitActivity activity;

	@Before
	public void start() throws Exception {
		server = Host.server(Host.www());
		// The server must already be up because the tab loads the department lists while it is
		// being set up.
		open();
	}

	/** Opens the phone submit tab as XdtelOnMainTabActivity holds it. */
	private void open() throws Exception {
		// The tab is built through its tab host rather than alone, so the activity runs with its
		// tab parent.
		XdtelOnMainTabActivity tabs = Robolectric.buildActivity(XdtelOnMainTabActivity.class).setup().get();
		TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag("Three");
		activity = Host.inTab(tabs, shadowOf(spec).getContentAsIntent());
	}

	@After
	public void stop() {
		server.stop();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void select(int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
		// Selection callbacks are posted, so 100 ms of looper time lets the children list reload
		// before its count is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private void confirm() {
		// Shows the confirmation dialog directly and presses its positive button; the final idle
		// runs whatever the click posted.
		activity.showDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks getPhpJson and confirms once its dialog is up. */
	private void submit() throws InterruptedException {
		// Old dialogs are cleared so the wait below sees only the dialog raised by this click.
		ShadowDialog.reset();
		activity.findViewById(R.id.getPhpJson).performClick();
		Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertNotNull(ShadowDialog.getLatestDialog());
		confirm();
	}

	@Test
	public void submitsChosenDepartment() throws Exception {
		Spinner top = activity.findViewById(R.id.TopCateLists);
		Spinner child = activity.findViewById(R.id.ChildrenCateLists);
		assertEquals(4, top.getCount());
		assertEquals("学校办公室", top.getItemAtPosition(0));
		type(R.id.dtel_name, "后勤 & 保卫");
		type(R.id.tel_name, "值班室=24h");
		type(R.id.tel_num, "029-88201234");
		submit();
		// With no spinner changes, the first department and its first child are sent: tid 1 and
		// cid 11.
		assertEquals("1", server.pending().get(0).get("tid"));
		assertEquals("11", server.pending().get(0).get("cid"));

		// Picking top index 2 reloads the children list to three entries, and child 1 then gives
		// tid 3 and cid 32, the same data XdtelOnGetDataTest reads.
		select(R.id.TopCateLists, 2);
		assertEquals(3, child.getCount());
		assertEquals("保卫值班室", child.getItemAtPosition(1));
		select(R.id.ChildrenCateLists, 1);
		submit();
		// pending collects every submit, so the second one is at index 1.
		assertEquals(2, server.pending().size());
		Map<String, String> sent = server.pending().get(1);
		// Values containing &, = and spaces come back whole in the server's parsed map.
		assertEquals("后勤 & 保卫", sent.get("dname"));
		assertEquals("值班室=24h", sent.get("tname"));
		assertEquals("029-88201234", sent.get("tnum"));
		assertEquals("3", sent.get("tid"));
		assertEquals("32", sent.get("cid"));
		assertEquals("电话提交成功，请等待管理员审核...", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A phone book server slower than six seconds that fails the first department's children: the
	 * screen waits for it and lists only the department that has its children.
	 */
	@Test
	public void slowServerAndFailedChildren() throws Exception {
		// The default server is stopped first so that only the slow server answers.
		server.stop();
		List<String> submitted = new ArrayList<String>();
		// A JDK HttpServer on loopback port 80 answers every submit.php request with a list of one
		// child, Did 21, unless a branch below overrides it.
		HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		slow.createContext("/submit.php", ex -> {
			String q = ex.getRequestURI().getQuery();
			String body = "[{\"Did\":\"21\",\"Dname\":\"学籍管理科\"}]";
			int status = 200;
			// The top list takes 6.5 s and names departments 1 and 2.
			if (q.contains("GetTopCate")) {
				try {
					Thread.sleep(6500);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				body = "[{\"Did\":\"1\",\"Dname\":\"学校办公室\"},{\"Did\":\"2\",\"Dname\":\"教务处\"}]";
			} else if (q.contains("cid=1")) {
				status = 500;
			} else if (q.contains("TelSubmit")) {
				submitted.add(q);
			}
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(status, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		slow.start();
		try {
			// open runs again so a new activity loads its lists from the slow server.
			open();
			Spinner top = activity.findViewById(R.id.TopCateLists);
			// A single department shows that the screen waited past six seconds and dropped the
			// department whose children failed.
			assertEquals(1, top.getCount());
			assertEquals("教务处", top.getItemAtPosition(0));
			assertEquals("学籍管理科", ((Spinner) activity.findViewById(R.id.ChildrenCateLists)).getItemAtPosition(0));
			type(R.id.dtel_name, "教务处");
			type(R.id.tel_name, "学籍科");
			type(R.id.tel_num, "88201111");
			submit();
			// Department 2 with its only child 21 must give tid=2&cid=21 in the raw query; the
			// query doubles as the failure message.
			assertTrue(submitted.get(0), submitted.get(0).contains("tid=2&cid=21"));
		} finally {
			// stop(0) shuts the slow server down with no grace delay.
			slow.stop(0);
		}
	}

	@Test
	public void emptyFieldSendsNothing() {
		type(R.id.dtel_name, "图书馆");
		type(R.id.tel_num, "88201234");
		// confirm goes straight to the dialog with tel_name still empty.
		confirm();
		// Nothing reaches the server and no toast appears, so an empty field stops the send
		// without any message.
		assertTrue(server.pending().isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
