/* Stand-in for the microblog SDK's request listener (obfuscated name): the reply body, or a failure. */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.j;

public interface g {
	void a(String response);

	void a(j error);
}
