/* Stand-in for the small FTP client's reply: the code and the reply lines without it. */
package lite.ftp.client;

public class FtpResponse {
	private final int code;
	private final String[] lines;

	FtpResponse(int code, String[] replies) {
		this.code = code;
		lines = new String[replies.length];
		for (int i = 0; i < replies.length; i++)
			lines[i] = replies[i].replaceFirst("^\\d{3}[ -]", "");
	}

	public int getCode() {
		return code;
	}

	public String[] getLines() {
		return lines;
	}

	@Override
	public String toString() {
		return code + " " + String.join(" ", lines);
	}
}
