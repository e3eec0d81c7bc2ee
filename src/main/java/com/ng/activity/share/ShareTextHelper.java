/*
 * Holds fixed share strings; getSuffix maps four specific type codes to a text appended to a share
 * message and returns an empty string for any other code.
 */
package com.ng.activity.share;

public final class ShareTextHelper {

	private static final String[] shareTexts = new String[]{"分享到微博", "发给微信好友", "短信分享"};
	
	public static String getSuffix(int type) {
		String html = "";
		if(type == 0x111111) {
			html = " @示例视频";
		} else if(type == 0x222222) {
			html = " @example_mobile";
		} else if(type == 0x333333) {
			html = " @examplemobile";
		} else if(type == 0x444444) {
			html = " 下载地址 http://download.example/app.jsp";
		}
		return html;
	}
}
