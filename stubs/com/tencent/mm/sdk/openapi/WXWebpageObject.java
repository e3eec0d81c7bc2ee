/* Stand-in for the messenger SDK's web page message body. */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
