/* Stand-in for the microblog SDK's sign-in listener (obfuscated name): cancelled, granted (access_token, expires_in, uid), error, failure. */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d {
	void a();

	void a(Bundle values);

	void a(i error);

	void a(j error);
}
