/*
 * Maps the numeric error codes HttpRequestTask reports (100–104) to user-facing text, and falls
 * back to a generic message for any other code.
 */
package com.ng.downloader.http;

import android.text.TextUtils;

import java.util.HashMap;

public final class ErrorMessages {
	
	private static HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();
	
	static {
		MESSAGES.put(100, "联网失败");
		MESSAGES.put(101, "错误的URL");
		MESSAGES.put(102, "无法连接到服务器");
		// Codes 102 and 103 map to the same text.
		MESSAGES.put(103, "无法连接到服务器");
		MESSAGES.put(104, "下载资源错误");
	}
	
	
	public static String getErrorMessage(int errorCode) {
		String message = MESSAGES.get(errorCode);
		if (TextUtils.isEmpty(message)) {
			message = "未知异常";
		}
		return message;
	}
}
