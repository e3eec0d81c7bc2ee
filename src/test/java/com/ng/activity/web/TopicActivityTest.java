/*
 * Opens topic 4 and waits until the WebView's last loaded URL is the topic's htmlPath, which the
 * screen also keeps in url2.
 */
package com.ng.activity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;

/** A topic shows its htmlPath in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

	/**
	 * The same URL is seeded as the topic's htmlPath and expected as the WebView's loaded URL.
	 */
	private static final String PAGE = "http://gateway.example:2080/topics/4.html";

	@Rule
	public PortalRule portal = new PortalRule("{\"topics\":[{\"id\":4,\"htmlPath\":\"" + PAGE + "\"}]}");

	@Test
	public void loadsTheTopicPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("id", 4).putExtra("contentType", 3);
		TopicActivity a = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
		await(() -> PAGE.equals(shadowOf(a.webView).getLastLoadedUrl()));
		assertEquals(PAGE, shadowOf(a.webView).getLastLoadedUrl());
		assertEquals(PAGE, a.url2);
	}
}
