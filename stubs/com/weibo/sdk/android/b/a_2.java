/* Stand-in for the microblog SDK's sign-in screen helper (obfuscated name): the user grants at once; the grant reaches the listener on the main looper. */
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d;

public class a_2 {
	public a_2(Activity activity, b_2 authInfo) {
	}

	public void a(final d listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Bundle values = new Bundle();
				values.putString("access_token", "token");
				values.putString("expires_in", "86400");
				values.putString("uid", "1");
				listener.a(values);
			}
		});
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
