/* Stand-in for the small FTP client's error: the server refused (e.g. the login). */
package lite.ftp.client;

public class FtpException extends RuntimeException {
	public FtpException(String message) {
		super(message);
	}
}
