/* Stand-in for the messenger SDK's API factory under its obfuscated name, as the entry screen calls it. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
	public static IWXAPI a(Context context, String appId, boolean checkSignature) {
		return WXAPIFactory.createWXAPI(context, appId, checkSignature);
	}
}
