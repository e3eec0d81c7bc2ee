/*
 * Stand-in for the small FTP client: hands on to commons-net's FTPClient. connect takes "host" or "host:port";
 * runs and tests route it through the JVM's ftp.proxyHost/ftp.proxyPort setting to a local FTP server.
 */
package lite.ftp.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClient {
	private final FTPClient ftp = new FTPClient();

	public void connect(String host) throws IOException {
		if (System.getProperty("ftp.proxyHost") != null)
			host = System.getProperty("ftp.proxyHost") + ":" + System.getProperty("ftp.proxyPort", "21");
		int colon = host.lastIndexOf(':');
		if (colon > 0)
			ftp.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
		else
			ftp.connect(host);
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			ftp.disconnect();
			throw new FtpConnectException(ftp.getReplyString());
		}
	}

	public void login(String username, String password) throws IOException {
		if (!ftp.login(username, password))
			throw new FtpException(ftp.getReplyString());
	}

	public boolean isConnected() {
		return ftp.isConnected();
	}

	public void setControlEncoding(String encoding) {
		ftp.setControlEncoding(encoding);
	}

	public void enterLocalPassiveMode() {
		ftp.enterLocalPassiveMode();
	}

	public void setBufferSize(int size) {
		ftp.setBufferSize(size);
	}

	public FtpResponse sendCommand(String command) throws IOException {
		return new FtpResponse(ftp.sendCommand(command), ftp.getReplyStrings());
	}

	/** Stores the input, less its first skip bytes, under name from offset on, reporting to the listener. */
	public void upload(String name, InputStream in, long skip, long offset, TransferListener listener) throws IOException {
		try {
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			ftp.setRestartOffset(offset);
			in.skip(skip);
			OutputStream out = ftp.storeFileStream(name);
			if (out == null) {
				listener.failed();
				return;
			}
			listener.started();
			byte[] buffer = new byte[Math.max(ftp.getBufferSize(), 4096)];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				listener.transferred(n);
			}
			out.close();
			if (ftp.completePendingCommand())
				listener.completed();
			else
				listener.failed();
		} catch (IOException e) {
			listener.failed();
		} finally {
			in.close();
		}
	}

	public void logout() throws IOException {
		ftp.logout();
	}

	public void disconnect() throws IOException {
		ftp.disconnect();
	}
}
