/* Stand-in for the messenger SDK's share/sign-in API: accepts every request and keeps the last one; reads a response from the intent that starts the app's entry screen. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class IWXAPI {
	/** Intent extra holding the response code handed to the app's entry screen. */
	public static final String EXTRA_ERR_CODE = "errCode";
	/** The request last sent, for tests. */
	public static SendMessageToWX.Req lastReq;

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		return true;
	}

	public int getWXAppSupportAPI() {
		return 553779201;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastReq = req;
		return true;
	}

	/** Hands a response carried by the intent to the handler. */
	public boolean a(Intent intent, f handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
			return false;
		b_2 resp = new b_2();
		resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		handler.a(resp);
		return true;
	}
}
