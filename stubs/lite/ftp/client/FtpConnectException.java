/* Stand-in for the small FTP client's connection error: the server refused the connection. */
package lite.ftp.client;

public class FtpConnectException extends RuntimeException {
	public FtpConnectException(String message) {
		super(message);
	}
}
