/*
 * Checks two request classes end to end by pointing the JVM's HTTP proxy at an in-process server
 * that records a summary of each request and answers with a small JSON body. Each test gets a
 * fresh server on a free port in the @Before method, and the @After method clears the proxy
 * properties and stops the server. The test sends a GET with query parameters, then a form POST,
 * waits for each callback, and compares both the returned body and the recorded summary.
 */
package smc.ng.request;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sends both portal request kinds through the http proxy setting to a local server. */
@RunWith(RobolectricTestRunner.class)
public class PortalQueryRequestTest {

	/**
	 * The gateway host is never contacted: with the proxy set, the connection goes to the local
	 * server, and the host survives only in the Host header it records.
	 */
	private static final String API = "http://gateway.example:2080/pms-service";
	/**
	 * The server's handler thread adds entries while the test thread reads them, so a
	 * copy-on-write list is used.
	 */
	private final List<String> seen = new CopyOnWriteArrayList<String>();
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port is read back from the bound address because port 0 chose it.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		// The properties are cleared so that later tests in the same JVM are not routed to a
		// stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws java.io.IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// Each entry reads "METHOD host/path ?query content-type body"; a missing query or header
		// appears as the text null, as the expected entries show.
		seen.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()
				+ " ?" + ex.getRequestURI().getRawQuery() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " " + body);
		// The reply echoes the method, so each assertion shows which request got which answer.
		byte[] reply = ("{\"msg\":\"已收到 " + ex.getRequestMethod() + "\"}").getBytes(StandardCharsets.UTF_8);
		// The length passed is the UTF-8 byte count, not the character count, because the reply
		// holds multibyte characters.
		ex.sendResponseHeaders(200, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	@Test
	public void sendsQueryAndFormAndHandsBackTheBody() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// Form encoding is expected to turn this into a+b%26%E4%B8%AD: the space becomes +, &
		// becomes %26, and the last character becomes its three UTF-8 bytes.
		params.put("keyword", "a b&中");
		// The expected query leaves out this null entry, keeps the LinkedHashMap order, and ends
		// with portalId=54.
		params.put("skip", null);
		params.put("start", 0);
		HttpRequest get = new PortalQueryRequest(context);
		get.setUrl(API + "/section/content_list");
		get.setParams(params);
		// The lambda cannot assign to a local variable, so the answer goes into a one-element
		// array.
		HttpResponse2[] got = new HttpResponse2[1];
		get.execute(response -> got[0] = response);
		await(() -> got[0] != null);
		assertEquals("{\"msg\":\"已收到 GET\"}", got[0].getContent());
		assertEquals("GET gateway.example:2080/pms-service/section/content_list"
				+ " ?keyword=a+b%26%E4%B8%AD&start=0&portalId=54 null ", seen.get(0));

		Map<String, Object> form = new LinkedHashMap<String, Object>();
		form.put("portalId", 7);
		form.put("content", "好 球");
		HttpRequest post = new FormEntityRequest(context);
		post.setUrl(API + "/comment/comment_save");
		post.setParams(form);
		// The slot is reset so that await waits for the POST's answer, not the GET's.
		got[0] = null;
		// Nothing calls execute here; the test expects that setting the callback alone sends the
		// form.
		post.setCallback(response -> got[0] = response);
		await(() -> got[0] != null);
		assertEquals("{\"msg\":\"已收到 POST\"}", got[0].getContent());
		// The form travels in the body, not the query (hence ?null), with a URL-encoded UTF-8
		// content type.
		assertEquals("POST gateway.example:2080/pms-service/comment/comment_save ?null"
				+ " application/x-www-form-urlencoded; charset=UTF-8 portalId=7&content=%E5%A5%BD+%E7%90%83", seen.get(1));
	}
}
