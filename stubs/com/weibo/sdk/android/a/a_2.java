/* Stand-in for the microblog SDK's post API (obfuscated name): keeps each post {text, image} and answers with the posted status. */
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.net.g;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public class a_2 {
	/** Posts made, as {text, image path or URL or null}, for tests. */
	public static final List<String[]> posts = new ArrayList<String[]>();

	public a_2(com.weibo.sdk.android.a_2 token) {
	}

	public void a(String text, g listener) {
		post(text, null, listener);
	}

	public void a(String text, String localPath, g listener) {
		post(text, localPath, listener);
	}

	public void b(String text, String imageUrl, g listener) {
		post(text, imageUrl, listener);
	}

	@SuppressWarnings("unchecked")
	private static void post(String text, String image, g listener) {
		posts.add(new String[] { text, image });
		JSONObject status = new JSONObject();
		status.put("id", posts.size());
		status.put("text", text);
		listener.a(status.toJSONString());
	}
}
