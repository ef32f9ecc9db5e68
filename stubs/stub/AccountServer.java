// Stand-in for the game's account server, which can't be had here: answers the login check
// ("gameparam=othersdkloginvalid&username=…&sessionid=…") on a loopback port.
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AccountServer {
	private final HttpServer server;

	public AccountServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String user = query.get("username");
			String session = query.get("sessionid");
			String body;
			if (user != null && session != null && !"0".equals(user) && !"0".equals(session)) {
				body = "{\"status\":\"0\",\"uid\":\"" + user + "\",\"sessionid\":\"" + session + "\"}";
			} else {
				body = "{\"status\":\"1\"}";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/** The account server setting for this server: the prefix the adapters append the query to. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/account?";
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> map = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}
}
