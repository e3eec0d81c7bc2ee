/*
 * Runs one HTTP request on whatever thread calls run, reports to a DownloadListener and leaves the
 * response body to subclasses. run connects through connect, which checks NetworkMonitor first. It
 * then writes any body, checks the status and passes 2xx streams to handleResponse. status moves
 * from -1 (not run) to 0, 1 and 2 as the task connects, is connected and ends. A failure before
 * connecting calls onFinish, while a connected run ends with onCleanup; both paths close the
 * connection first.
 */
package com.ng.downloader.http;

import org.ql.util.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class HttpRequestTask implements Runnable {

	private static final String TAG = HttpRequestTask.class.getSimpleName();
	
	private String requestTag = "";
	protected int status = -1;
	protected HttpRequest request = null;
	protected DownloadListener listener = null;
	protected HttpURLConnection connection = null;
	protected InputStream inputStream = null;
	
	public abstract void handleResponse(InputStream inputStream, int statusCode)
			throws IOException;
	
	public abstract void onFinish();
	public abstract void onCleanup();
	
	public final void setRequestTag(String tag) {
		this.requestTag = tag;
	}
	
	public final String getRequestTag() {
		return requestTag;
	}
	
	/**
	 * Throws NetworkUnavailableException when no network is available. The connection is stored in
	 * the field before connecting, so closeConnection can release it even if the connect step
	 * fails. Headers are copied one by one, both timeouts are 60 s, and only POST enables output.
	 */
	public final HttpURLConnection connect() throws NetworkUnavailableException, IOException {
		Logger.log(TAG, requestTag + " connect");
		if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
			Logger.log(TAG, "NetWorkInvalid");
			throw new NetworkUnavailableException();
		}
		URL url = new URL(request.getUrl());
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException err) {
			err.printStackTrace();
			throw err;
		}
		connection.setRequestMethod(request.getMethod());
		if ("POST".equalsIgnoreCase(request.getMethod())) {
			connection.setDoInput(true);
			connection.setDoOutput(true);
		}
		HashMap<String, String> reqHeaders = request.getHeaders();
		if (reqHeaders != null && !reqHeaders.isEmpty()) {
			Iterator<Map.Entry<String, String>> iter = reqHeaders.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter
						.next();
				connection.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		connection.setConnectTimeout(60 * 1000);
		connection.setReadTimeout(60 * 1000);
		try {
			connection.connect();
		} catch (IOException err) {
			err.printStackTrace();
			throw err;
		}
		Logger.log(TAG, requestTag + " connected");
		return connection;
	}
	
	public void run() {
		status = 0;
		boolean hasException = false;
		if  (listener != null) {
			listener.onStart(request.getTag());
		}
		try {
			//连接
			this.connect();
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
			hasException = true;
			if (listener != null) {
				// onError gets the request tag as its message argument, and its codes match
				// ErrorMessages.
				listener.onError(100, request.getTag());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			hasException = true;
			if (listener != null) {
				listener.onError(101, request.getTag());
			}
		} catch (IOException e) {
			e.printStackTrace();
			hasException = true;
			if  (listener != null) {
				listener.onError(102, request.getTag());
			}
		} catch (Exception e) {
			e.printStackTrace();
			hasException = true;
			if  (listener != null) {
				listener.onError(102, request.getTag());
			}
		} finally {
			Logger.log(TAG, "finally hasException " + hasException);
			if (hasException) {
				// 连接失败不会调用onCleanup
				closeConnection();
				onFinish();
				// This return runs only on failure; on success control falls through to the
				// response phase.
				return;
			}
		}
		status = 1;
		if  (listener != null) {
			listener.onConnected(request.getTag());
		}

		try {
			//先发送POST的数据然后请求返回值
			if (request.getBody() != null && request.getBody().length > 0) {
				Logger.log(TAG, "send data");
				byte[] bytes = request.getBody();
				Logger.log(TAG, "POST send data");
				OutputStream outputStream = this.connection.getOutputStream();
				outputStream.write(bytes);
				outputStream.flush();
				outputStream.close();
			}
			// Process response
			int statusCode = this.connection.getResponseCode();
			Logger.log(TAG, "responseCode " + statusCode);
			// Integer division sends every 200–299 code to the success branch; for example 206 /
			// 100 == 2.
			if (statusCode / 100 == 2) {
				// 2xx 返回值正确
				inputStream = connection.getInputStream();
				this.handleResponse(inputStream, statusCode);
			} else {
				if  (listener != null) {
					listener.onError(103, request.getTag());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			if  (listener != null) {
				listener.onError(104, request.getTag());
			}
		} catch (Exception e) {
			// 异常时disconnect connection进行清理
			e.printStackTrace();
			if  (listener != null) {
				listener.onError(104, request.getTag());
			}
		} finally {
			Logger.log(TAG, " run end ");
			// Runs after both success and response errors, so every connected run calls onCleanup
			// exactly once.
			status = 2;
			this.closeConnection();
			this.onCleanup();
		}
	}
	
	/**
	 * The stream is closed before disconnecting, and disconnect sits in finally so it runs even if
	 * close throws. Both fields are nulled, so a second call does nothing.
	 */
	private void closeConnection() {
		Logger.log(TAG, "close ---- ");
		try {
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
				connection = null;
			}
		}

	}
}
