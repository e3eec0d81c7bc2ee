/* Stand-in for the second microblog SDK's post API (obfuscated name): keeps each post {text, image} and answers ret 0. */
package com.tencent.weibo.a;

import com.tencent.weibo.f.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
	/** Posts made, as {text, image path or URL or null}, for tests. */
	public static final List<String[]> posts = Collections.synchronizedList(new ArrayList<String[]>());

	public c(String version) {
	}

	public String a(a_2 oauth, String format, String text, String clientIp) throws Exception {
		return a(oauth, format, text, clientIp, null);
	}

	public String a(a_2 oauth, String format, String text, String clientIp, String picPath) throws Exception {
		posts.add(new String[] { text, picPath });
		return "{\"ret\":0,\"data\":{\"id\":\"" + posts.size() + "\"}}";
	}

	public void a() {
	}
}
