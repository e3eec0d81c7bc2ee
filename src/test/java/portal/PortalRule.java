package portal;

import java.io.File;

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

	@Override
	protected void before() throws Throwable {
		server = data.trim().startsWith("{") ? new PortalServer(data, null)
				: new PortalServer(new File(getClass().getClassLoader().getResource(data).toURI()));
		int port = server.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@Override
	protected void after() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}
}
