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

public class CampusServer {

	private static final String[] MESSAGE_FIELDS =
			{ "title", "uname", "email", "msg", "pnum", "device", "os", "phoneid", "posttime" };
	private static final String[] PENDING_FIELDS = { "dname", "tname", "tnum", "tid", "cid" };

	private final HttpServer server;
	private final ExecutorService pool;
	private final File dataDir;
	private final File wwwDir;
	private final List<Object> departments;
	private final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<Map<String, String>> pending = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private CampusServer(int port, File dataDir, File wwwDir, File departmentsJson) throws IOException {
		this.dataDir = dataDir;
		this.wwwDir = wwwDir;
		Object parsed = new JsonReader(new String(Files.readAllBytes(departmentsJson.toPath()), StandardCharsets.UTF_8)).read();
		if (!(parsed instanceof List)) {
			throw new IOException(departmentsJson + ": not a JSON array");
		}
		this.departments = castList(parsed);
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

	private void serve(HttpExchange ex) throws IOException {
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
				Map<String, Object> d = findDepartment(departments, q.get("cid"));
				List<Object> children = d == null || !(d.get("children") instanceof List)
						? new ArrayList<Object>() : castList(d.get("children"));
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
				w.write(toJson(entry) + "\n");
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

	private static Map<String, Object> findDepartment(List<Object> list, String did) {
		for (Object o : list) {
			if (!(o instanceof Map)) {
				continue;
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> d = (Map<String, Object>) o;
			if (String.valueOf(d.get("Did")).equals(did)) {
				return d;
			}
			if (d.get("children") instanceof List) {
				Map<String, Object> found = findDepartment(castList(d.get("children")), did);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** [{"Did":"1","Dname":"..."},...], Did always as a string. */
	private static String departmentsJson(List<Object> list) {
		StringBuilder sb = new StringBuilder("[");
		for (Object o : list) {
			if (!(o instanceof Map)) {
				continue;
			}
			Map<?, ?> d = (Map<?, ?>) o;
			Map<String, String> out = new LinkedHashMap<String, String>();
			out.put("Did", String.valueOf(d.get("Did")));
			out.put("Dname", String.valueOf(d.get("Dname")));
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(toJson(out));
		}
		return sb.append(']').toString();
	}

	private static String toJson(Map<String, String> m) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : m.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			quote(sb, e.getKey());
			sb.append(':');
			quote(sb, e.getValue());
		}
		return sb.append('}').toString();
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c == '\n') {
				sb.append("\\n");
			} else if (c == '\r') {
				sb.append("\\r");
			} else if (c == '\t') {
				sb.append("\\t");
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	@SuppressWarnings("unchecked")
	private static List<Object> castList(Object o) {
		return (List<Object>) o;
	}

	/** Just enough JSON for the departments file: objects, arrays, strings, numbers, true/false/null. */
	private static class JsonReader {
		private final String s;
		private int i;

		JsonReader(String s) {
			this.s = s;
		}

		Object read() throws IOException {
			Object v = value();
			skipSpace();
			if (i != s.length()) {
				throw error("trailing text");
			}
			return v;
		}

		private Object value() throws IOException {
			skipSpace();
			if (i >= s.length()) {
				throw error("unexpected end");
			}
			char c = s.charAt(i);
			if (c == '{') {
				i++;
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				skipSpace();
				if (peek('}')) {
					return m;
				}
				do {
					skipSpace();
					String k = string();
					skipSpace();
					expect(':');
					m.put(k, value());
					skipSpace();
				} while (peek(','));
				expect('}');
				return m;
			}
			if (c == '[') {
				i++;
				List<Object> l = new ArrayList<Object>();
				skipSpace();
				if (peek(']')) {
					return l;
				}
				do {
					l.add(value());
					skipSpace();
				} while (peek(','));
				expect(']');
				return l;
			}
			if (c == '"') {
				return string();
			}
			int start = i;
			while (i < s.length() && "{}[],: \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			if (word.equals("true") || word.equals("false")) {
				return Boolean.valueOf(word);
			}
			if (word.equals("null")) {
				return null;
			}
			if (!word.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) {
				throw error("bad value '" + word + "'");
			}
			return word; // numbers are kept as their text: Did 3 and "3" are the same
		}

		private String string() throws IOException {
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (true) {
				if (i >= s.length()) {
					throw error("unterminated string");
				}
				char c = s.charAt(i++);
				if (c == '"') {
					return sb.toString();
				}
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				if (i >= s.length()) {
					throw error("unterminated string");
				}
				char e = s.charAt(i++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					if (i + 4 > s.length()) {
						throw error("bad \\u escape");
					}
					try {
						sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					} catch (NumberFormatException ex) {
						throw error("bad \\u escape");
					}
					i += 4;
					break;
				default: sb.append(e);
				}
			}
		}

		private void skipSpace() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		private boolean peek(char c) {
			if (i < s.length() && s.charAt(i) == c) {
				i++;
				return true;
			}
			return false;
		}

		private void expect(char c) throws IOException {
			if (!peek(c)) {
				throw error("'" + c + "' expected");
			}
		}

		private IOException error(String what) {
			return new IOException("departments JSON, offset " + i + ": " + what);
		}
	}

	/** Args (all optional): port, data dir, www dir, departments file. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File data = new File(args.length > 1 ? args[1] : "target/campus-data");
		File www = new File(args.length > 2 ? args[2] : "stubs/campus/www");
		File deps = new File(args.length > 3 ? args[3] : "stubs/campus/departments.json");
		CampusServer s = start(port, data, www, deps);
		System.out.println("campus server on 127.0.0.1:" + s.port() + ", data " + data + ", www " + www);
	}
}
