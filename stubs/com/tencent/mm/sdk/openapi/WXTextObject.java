/* Stand-in for the messenger SDK's text message body. */
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
