/* Stand-in for the messenger SDK's send-message request. */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public int scene;
		public String transaction;
		public WXMediaMessage message;
	}
}
