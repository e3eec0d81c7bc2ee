/*
 * Callbacks HttpRequestTask makes with a request's tag: start, connected, and error with a numeric
 * code.
 */
package com.ng.downloader.http;

public interface DownloadListener {

	void onStart(String tag);
	
	void onConnected(String tag);
	

	void onError(int code, String msg);
}
