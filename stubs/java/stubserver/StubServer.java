// The stand-in server for every host the app names (the app's own servers cannot be had). It listens
// on 127.0.0.1 port 80 for http (plain and proxy-form requests) and port 443 for https, finds the
// route by host and path, and answers from the data in stubs/data (folder given by the system
// property "stubs.data") and the request's parameters. Posted data is kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StubServer {

	/** One request as the routes see it. */
	public static class Request {
		public final String method;
		public final String host;
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final byte[] body;
		/** Whether it came over https. */
		public boolean secure;

		Request(String method, String host, String path, String query, byte[] body, String contentType) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
			parse(query);
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8));
			}
		}

		private void parse(String query) {
			if (query == null || query.isEmpty()) {
				return;
			}
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}

		public String param(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}

		@Override
		public String toString() {
			return method + " " + host + path + " " + params;
		}
	}

	/** An answer: JSON or text (String, JSONObject) or bytes. */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	private static final Map<String, Route> routes = new HashMap<String, Route>();
	private static final Map<String, Object> data = new HashMap<String, Object>();
	/** Files posted to the server, by host and path, served back like the data files. */
	static final Map<String, byte[]> stored = new HashMap<String, byte[]>();
	/** Every request received, in order. */
	public static final List<Request> received = new CopyOnWriteArrayList<Request>();
	private static HttpServer http;
	private static HttpsServer https;
	private static ServerSocket relay;
	/** Runs the servers' exchanges and the relay. */
	private static final ExecutorService relays = Executors.newCachedThreadPool();

	static {
		MainRoutes.register();
		MapRoutes.register();
		RoadRoutes.register();
		BusRoutes.register();
		IntercityRoutes.register();
	}

	/** Adds the answer for a host and path and returns the one it replaces. */
	public static Route route(String host, String path, Route route) {
		return routes.put(host + path, route);
	}

	public static synchronized void start() throws Exception {
		if (http != null) {
			return;
		}
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				serve(exchange);
			}
		};
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
		http.createContext("/", handler);
		http.setExecutor(relays);
		http.start();
		relay = new ServerSocket();
		relay.setReuseAddress(true);
		relay.bind(new InetSocketAddress("127.0.0.1", 80), 50);
		final ServerSocket listening = relay;
		final int inner = http.getAddress().getPort();
		relays.execute(() -> {
			while (!listening.isClosed()) {
				try {
					Socket client = listening.accept();
					relays.execute(() -> relay(client, inner));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(new File(folder().getParentFile(), "server.jks"))) {
			keyStore.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", handler);
		https.setExecutor(relays);
		https.start();
	}

	/** Stops answering: connections are refused until start() again. */
	public static synchronized void stop() {
		if (http != null) {
			try {
				relay.close();
			} catch (IOException ignored) {
			}
			http.stop(0);
			https.stop(0);
			http = null;
			https = null;
		}
	}

	/**
	 * The app sends Chinese unencoded in request lines, which the JDK server refuses. Port 80 passes
	 * each request on with the request line's non-ASCII bytes percent-encoded, one request per
	 * connection.
	 */
	private static void relay(Socket client, int port) {
		try (Socket server = new Socket("127.0.0.1", port); Socket from = client) {
			InputStream in = from.getInputStream();
			OutputStream out = server.getOutputStream();
			int b;
			while ((b = in.read()) != '\n' && b >= 0) {
				out.write(b >= 0x80 ? String.format("%%%02X", b).getBytes(StandardCharsets.US_ASCII) : new byte[] { (byte) b });
			}
			out.write("\nConnection: close\r\n".getBytes(StandardCharsets.US_ASCII));
			relays.execute(() -> {
				try {
					in.transferTo(out);
				} catch (IOException ignored) {
				}
			});
			server.getInputStream().transferTo(from.getOutputStream());
		} catch (IOException ignored) {
		}
	}

	/** Forgets what was posted and received and reads the data files again. */
	public static synchronized void reset() {
		data.clear();
		stored.clear();
		received.clear();
	}

	public static File folder() {
		return new File(System.getProperty("stubs.data", "stubs/data"));
	}

	/** A data file of stubs/data, read once, then kept (and changed) in memory. */
	public static synchronized Object data(String name) {
		Object value = data.get(name);
		if (value == null) {
			try {
				value = new JSONTokener(new String(Files.readAllBytes(new File(folder(), name).toPath()),
						StandardCharsets.UTF_8)).nextValue();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			data.put(name, value);
		}
		return value;
	}

	public static JSONArray array(String name) {
		return (JSONArray) data(name);
	}

	public static JSONObject object(String name) {
		return (JSONObject) data(name);
	}

	/** {"status":"OK","data":[...]} */
	public static JSONObject ok(JSONArray rows) throws Exception {
		return new JSONObject().put("status", "OK").put("data", rows);
	}

	private static void serve(HttpExchange exchange) {
		try {
			// Each exchange closes its connection, so that no client keeps a socket the relay closes.
			exchange.getResponseHeaders().set("Connection", "close");
			URI uri = exchange.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
			if (host != null && host.indexOf(':') > 0 && !host.startsWith("[")) {
				host = host.substring(0, host.indexOf(':'));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			Request request = new Request(exchange.getRequestMethod(), host, uri.getRawPath(), uri.getRawQuery(),
					body.toByteArray(), exchange.getRequestHeaders().getFirst("Content-Type"));
			request.secure = exchange instanceof HttpsExchange;
			received.add(request);
			Route route = routes.get(host + request.path);
			Object answer;
			if (route != null) {
				answer = route.answer(request);
			} else if (stored.containsKey(host + request.path)) {
				answer = stored.get(host + request.path);
			} else {
				File file = new File(new File(folder(), "files/" + host), request.path);
				answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			}
			byte[] bytes = answer == null ? null
					: answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			if (bytes == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				String type = answer instanceof JSONObject ? "application/json; charset=utf-8"
						: request.path.endsWith(".html") ? "text/html; charset=utf-8"
								: answer instanceof byte[] ? "application/octet-stream" : "text/plain; charset=utf-8";
				exchange.getResponseHeaders().set("Content-Type", type);
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}
}
