package portal;

import java.io.File;
import java.io.IOException;

import org.junit.rules.ExternalResource;

/**
 * Runs the portal stand-in on 127.0.0.1 for one test and points the JVM's http proxy at it.
 * data: a resource name on the test class path (its folder's files are served by path) or a JSON string.
 */
public class PortalRule extends ExternalResource {

	private final String data;
	private PortalServer server;

	public PortalRule(String data) {
		this.data = data;
	}

	public PortalServer server() {
		return server;
	}

	/** From now on a stand-in with other data (a JSON string) answers in this one's place. */
	public void restart(String json) throws IOException {
		server.stop();
		start(new PortalServer(json, null));
	}

	private void start(PortalServer s) throws IOException {
		server = s;
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
	}

	@Override
	protected void before() throws Throwable {
		start(data.trim().startsWith("{") ? new PortalServer(data, null)
				: new PortalServer(new File(getClass().getClassLoader().getResource(data).toURI())));
	}

	@Override
	protected void after() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}
}
