/* Stand-in for the small FTP client's transfer listener. */
package lite.ftp.client;

public interface TransferListener {
	void started();

	void transferred(int length);

	void completed();

	void failed();

	void aborted();
}
