/* Stand-in for the messenger SDK's response handler (obfuscated name). */
package com.tencent.mm.sdk.openapi;

public interface f {
	void a(b_2 resp);
}
