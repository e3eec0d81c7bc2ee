/* Stand-in for the messenger SDK's response (obfuscated name): a is the error code, 0 for success. */
package com.tencent.mm.sdk.openapi;

public class b_2 {
	public int a;
}
