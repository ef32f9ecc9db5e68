// Stand-in for the analytics config server, which can't be had here: on a loopback port (reached through the JVM's
// http.proxyHost/http.proxyPort) it answers the config update with its current parameters and their etag, gzipped,
// or 304 when the request's etag is current. Each request is logged (StandIn.log) with the values it carried.
package stub;

import com.dataeye.model.ConfigRequest;
import com.dataeye.model.ConfigResponse;
import com.dataeye.protocol.ByteReader;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

public class ConfigServer {
	private final HttpServer server;
	private final ConfigResponse current = new ConfigResponse();
	private int version = 0;

	public ConfigServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/config/update", exchange -> {
			ConfigRequest request = new ConfigRequest();
			try (InputStream in = exchange.getRequestBody()) {
				request.read(new ByteReader(in.readAllBytes()));
			}
			StandIn.log("config update " + exchange.getRequestURI() + " appId=" + request.appId + " channel="
					+ request.channelId + " deviceUid=" + request.deviceUid + " accountId=" + request.accountId
					+ " appVersion=" + request.appVersion + " platform=" + request.platform + " etag=" + request.etag);
			synchronized (this) {
				if (current.etag.equals(request.etag)) {
					exchange.sendResponseHeaders(304, -1);
					exchange.close();
					return;
				}
				ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
				try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
					gzip.write(current.toBytes());
				}
				exchange.sendResponseHeaders(200, gzipped.size());
				try (OutputStream out = exchange.getResponseBody()) {
					gzipped.writeTo(out);
				}
			}
		});
		server.start();
	}

	/** Sets a parameter; the parameters get a new etag. */
	public synchronized void put(String key, String value) {
		current.params.put(key, value);
		current.etag = "v" + (++version);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
