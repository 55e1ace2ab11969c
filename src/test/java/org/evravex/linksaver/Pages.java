package org.evravex.linksaver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Pages that a test serves on 127.0.0.1, and the wait for what the app does in the background. */
final class Pages {
	private final HttpServer server;

	Pages() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	void serve(String path, int status, String type, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.getResponseHeaders().add("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	void stop() {
		server.stop(0);
	}

	/** Waits for the launched blocks, then runs what they posted to the main thread. */
	static void settle() throws Exception {
		f.a.y.a.submit(() -> null).get();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
