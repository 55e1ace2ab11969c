package org.evravex.linksaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.net.InetSocketAddress;

import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.JobKt;

/** Pages that a test serves on 127.0.0.1, and what the tests wait for and read from the app. */
final class Pages {
	private final HttpServer server;

	Pages() throws IOException {
		// Port 0 lets the system pick a free port; url reads back the port it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	void serve(String path, int status, String type, byte[] body) {
		server.createContext(path, exchange -> {
			if (type != null) {
				exchange.getResponseHeaders().add("Content-Type", type);
			}
			// A length of 0, as an empty body gives, means chunked transfer to this server; the
			// body is still written in full.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	void stop() {
		server.stop(0);
	}

	/** The intent that the share chooser last started by the activity offers. */
	static Intent sharedIntent(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Waits for the launched blocks, then runs what they posted to the main thread. */
	static void settle(Activity activity) throws Exception {
		for (ViewModel model : ((AppCompatActivity) activity).getViewModelStore().map.values()) {
			// Polls every 10 ms until each view model's job has no children, meaning every
			// launched block has ended.
			while (SequencesKt.any(JobKt.getJob(model.getCoroutineContext()).getChildren())) {
				Thread.sleep(10);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
