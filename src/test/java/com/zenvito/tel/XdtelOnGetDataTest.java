/*
 * Checks XdtelOnGetData against the campus server's default data: getPhoneTopCategory gives four
 * departments, and getChildDatas holds one children array per department, aligned by index. With
 * no server, the top call returns null.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenvito.Host;

import campus.CampusServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XdtelOnGetDataTest {

	@Test
	public void topDepartmentsWithTheirChildren() throws Exception {
		CampusServer server = Host.server(Host.www());
		try {
			XdtelOnGetData data = new XdtelOnGetData();
			JSONArray top = data.getPhoneTopCategory();
			assertEquals(4, top.length());
			assertEquals("后勤服务中心", top.getJSONObject(2).getString("Dname"));
			assertEquals(4, data.getChildDatas().size());
			// Index 2 here matches index 2 of the top list, so these are the children of 后勤服务中心;
			// child 1 has Did 32.
			JSONArray children = data.getChildDatas().get(2);
			assertEquals(3, children.length());
			assertEquals("32", children.getJSONObject(1).getString("Did"));
			assertEquals("保卫值班室", children.getJSONObject(1).getString("Dname"));
			assertEquals("借阅服务部", data.getChildDatas().get(3).getJSONObject(0).getString("Dname"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void noServerGivesNull() {
		// No server is started here, so the fetch fails and the method must return null rather
		// than throw.
		assertNull(new XdtelOnGetData().getPhoneTopCategory());
	}
}
