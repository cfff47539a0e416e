/*
 * Stands in for the campus and app web servers the app's code calls (the app site's guestbook
 * gb.php, the phone book's submit.php, and the news, jobs, lecture and update pages). Runs and
 * tests point those host names at 127.0.0.1 (stubs/hosts) and start this server there.
 *
 *   POST /app/plus/gb.php  action=save: stores the message, one JSON line in DATA/messages.txt
 *   /submit.php            option=GetTopCate | GetChildCate&cid=N | TelSubmit (DATA/pending.txt)
 *   any other path (GET)   the file under WWW (a directory gives its index.html), else 404
 *
 * Departments come from a JSON file: [{"Did":"1","Dname":"...","children":[{"Did":"11",...}]}].
 * JSON is read and written with org.json, which android-all puts on the class path of the tests
 * and the start command, the only places this server runs.
 */
package campus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a small HTTP server on the loopback address with a pool of eight daemon threads, and serve
 * picks what to do from the request path: the guestbook post, the submit.php options, or a static
 * file under wwwDir. Guestbook form fields and TelSubmit query fields are cut down to a fixed
 * field list, with missing fields stored as empty strings. Each entry is added to an in-memory
 * list and appended as one JSON line to a file in dataDir, both under that list's lock. Any
 * exception while serving becomes a 500 reply, and the exchange is closed in every case.
 */
public class CampusServer {

	private static final String[] MESSAGE_FIELDS =
			{ "title", "uname", "email", "msg", "pnum", "device", "os", "phoneid", "posttime" };
	private static final String[] PENDING_FIELDS = { "dname", "tname", "tnum", "tid", "cid" };

	private final HttpServer server;
	private final ExecutorService pool;
	private final File dataDir;
	private final File wwwDir;
	private final JSONArray departments;
	private final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<Map<String, String>> pending = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private CampusServer(int port, File dataDir, File wwwDir, File departmentsJson) throws IOException {
		this.dataDir = dataDir;
		this.wwwDir = wwwDir;
		try {
			this.departments = new JSONArray(new String(Files.readAllBytes(departmentsJson.toPath()), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(departmentsJson + ": " + e.getMessage(), e);
		}
		if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
			throw new IOException("cannot make " + dataDir);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		server.createContext("/", ex -> {
			try {
				serve(ex);
			} catch (Exception e) {
				e.printStackTrace();
				answer(ex, 500, "text/plain; charset=utf-8", "server error");
			} finally {
				ex.close();
			}
		});
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "campus-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
	}

	/** Starts the server on 127.0.0.1:port (0 picks a free port, see port()). */
	public static CampusServer start(int port, File dataDir, File wwwDir, File departmentsJson) throws IOException {
		CampusServer s = new CampusServer(port, dataDir, wwwDir, departmentsJson);
		s.server.start();
		return s;
	}

	/** Stops at once and frees the port. */
	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Messages posted to gb.php, oldest first (fields as in MESSAGE_FIELDS). */
	public List<Map<String, String>> messages() {
		synchronized (messages) {
			return new ArrayList<Map<String, String>>(messages);
		}
	}

	/** Phone numbers sent with TelSubmit, oldest first (dname, tname, tnum, tid, cid). */
	public List<Map<String, String>> pending() {
		synchronized (pending) {
			return new ArrayList<Map<String, String>>(pending);
		}
	}

	private void serve(HttpExchange ex) throws IOException, JSONException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		if (path.equals("/app/plus/gb.php")) {
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> form = parseParams(new String(body, StandardCharsets.UTF_8));
			if (!method.equals("POST") || !"save".equals(form.get("action"))) {
				answer(ex, 400, "text/plain; charset=utf-8", "action=save expected");
				return;
			}
			store(messages, "messages.txt", form, MESSAGE_FIELDS);
			answer(ex, 200, "text/plain; charset=utf-8", "ok");
		} else if (path.equals("/submit.php")) {
			Map<String, String> q = parseParams(ex.getRequestURI().getRawQuery());
			String option = q.get("option");
			if ("GetTopCate".equals(option)) {
				answer(ex, 200, "application/json; charset=utf-8", departmentsJson(departments));
			} else if ("GetChildCate".equals(option)) {
				JSONObject d = findDepartment(departments, q.get("cid"));
				JSONArray children = d == null || d.optJSONArray("children") == null ? new JSONArray() : d.optJSONArray("children");
				answer(ex, 200, "application/json; charset=utf-8", departmentsJson(children));
			} else if ("TelSubmit".equals(option)) {
				store(pending, "pending.txt", q, PENDING_FIELDS);
				answer(ex, 200, "text/plain; charset=utf-8", "ok");
			} else {
				answer(ex, 400, "text/plain; charset=utf-8", "unknown option");
			}
		} else if (method.equals("GET") || method.equals("HEAD")) {
			serveFile(ex, path, method.equals("HEAD"));
		} else {
			answer(ex, 405, "text/plain; charset=utf-8", "method not allowed");
		}
	}

	private void serveFile(HttpExchange ex, String path, boolean head) throws IOException {
		File root = wwwDir.getCanonicalFile();
		File f = new File(root, path).getCanonicalFile();
		if (f.isDirectory()) {
			f = new File(f, "index.html");
		}
		if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) {
			answer(ex, 404, "text/plain; charset=utf-8", "not found");
			return;
		}
		String name = f.getName().toLowerCase();
		String type = "application/octet-stream";
		if (name.endsWith(".html") || name.endsWith(".htm")) {
			type = "text/html; charset=utf-8";
		} else if (name.endsWith(".xml")) {
			type = "text/xml; charset=utf-8";
		} else if (name.endsWith(".apk")) {
			type = "application/vnd.android.package-archive";
		}
		long length = f.length();
		ex.getResponseHeaders().set("Content-Type", type);
		if (head || length == 0) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
			ex.sendResponseHeaders(200, -1);
			return;
		}
		ex.sendResponseHeaders(200, length);
		try (InputStream in = Files.newInputStream(f.toPath()); OutputStream out = ex.getResponseBody()) {
			in.transferTo(out);
		}
	}

	private void store(List<Map<String, String>> list, String fileName, Map<String, String> params, String[] fields)
			throws IOException {
		Map<String, String> entry = new LinkedHashMap<String, String>();
		for (String k : fields) {
			entry.put(k, params.containsKey(k) ? params.get(k) : "");
		}
		synchronized (list) {
			list.add(entry);
			try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dataDir, fileName), true),
					StandardCharsets.UTF_8)) {
				w.write(new JSONObject(entry) + "\n");
			}
		}
	}

	private static void answer(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/** "a=1&&b=%E4%B8%AD": split on '&', empty pieces skipped, values URL-decoded as UTF-8. */
	static Map<String, String> parseParams(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s == null) {
			return m;
		}
		for (String piece : s.split("&")) {
			if (piece.isEmpty()) {
				continue;
			}
			int eq = piece.indexOf('=');
			String k = eq < 0 ? piece : piece.substring(0, eq);
			String v = eq < 0 ? "" : piece.substring(eq + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private static JSONObject findDepartment(JSONArray list, String did) {
		for (int i = 0; i < list.length(); i++) {
			JSONObject d = list.optJSONObject(i);
			if (d == null) {
				continue;
			}
			if (d.optString("Did").equals(did)) {
				return d;
			}
			JSONObject found = d.optJSONArray("children") == null ? null : findDepartment(d.optJSONArray("children"), did);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** [{"Did":"1","Dname":"..."},...], Did always as a string. */
	private static String departmentsJson(JSONArray list) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject d = list.optJSONObject(i);
			if (d != null) {
				out.put(new JSONObject().put("Did", d.optString("Did")).put("Dname", d.optString("Dname")));
			}
		}
		return out.toString();
	}
}
