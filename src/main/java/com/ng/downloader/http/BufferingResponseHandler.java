/*
 * HttpRequestTask subclass that reads a whole 2xx response body into memory, 4 KB at a time until
 * end of stream. It is built with a request and no listener, and its finish and cleanup hooks do
 * nothing.
 */
package com.ng.downloader.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferingResponseHandler extends HttpRequestTask {
	private static final String TAG = BufferingResponseHandler.class
			.getSimpleName();

	public BufferingResponseHandler(HttpRequest request) {
		this.request = request;
		this.listener = null;
	}

	@Override
	public final void handleResponse(InputStream inputStream, int statusCode)
			throws IOException {
		byte[] bytes = new byte[4096];

		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		for (;;) {
			int len = inputStream.read(bytes);
			// Only -1 marks end of stream; any other count is copied and the loop reads again.
			if (len == -1) {
				break;
			}
			arrayOutputStream.write(bytes, 0, len);
		}
		byte[] ret = arrayOutputStream.toByteArray();
		arrayOutputStream.flush();
		arrayOutputStream.close();

		if (listener != null) {

		}
		return;
	}

	@Override
	public final void onFinish() {

	}

	@Override
	public final void onCleanup() {

	}
}
