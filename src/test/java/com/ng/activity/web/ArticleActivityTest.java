/*
 * Opens the article screen against a fake portal that holds article 3, whose body is stored
 * Base64-encoded. The tests check four cases: the page written to article.html in the files
 * directory and loaded into the WebView, an in-page player link, a comment sent while signed out,
 * and an id the server does not know.
 */
package com.ng.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ng.activity.player.VideoPlayerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** An article's Base64 body is decoded into the page the WebView loads; an unknown id loads nothing. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"articles\":[{\"id\":3,\"articleName\":\"赛后评论\",\"createTime\":\"2024-05-01 08:00:00\",\"articleContent\":\""
			+ Base64.getEncoder().encodeToString("<p>Kick-off at eight</p>".getBytes(StandardCharsets.UTF_8)) + "\"}]}");

	private ArticleActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("id", id).putExtra("contentType", 5);
		return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheDecodedBody() throws Exception {
		ArticleActivity a = open(3);
		await(() -> shadowOf(a.webView).getLastLoadedUrl() != null);
		// The WebView loads the activity's own url field.
		assertEquals(a.url, shadowOf(a.webView).getLastLoadedUrl());
		// Reads the generated page from the files directory; it must wrap the body in a div and
		// include the title and createTime.
		String html = new String(Files.readAllBytes(new File(a.getFilesDir(), "article.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("<div><p>Kick-off at eight</p></div>") && html.contains("赛后评论") && html.contains("2024-05-01 08:00:00"));
		assertEquals(View.GONE, a.findViewById(R.id.mask_loadding).getVisibility());
	}

	@Test
	public void videoLinkInThePageOpensThePlayer() {
		ArticleActivity a = open(3);
		// Calls the WebView client's URL hook directly with a videoplayer link; id 5 from the
		// query becomes the videoId extra.
		shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://videoplayer?type=video&id=5");
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(5, started.getIntExtra("videoId", 0));
	}

	@Test
	public void aCommentSentSignedOutLeavesTheBoxOpen() {
		ArticleActivity a = open(3);
		a.commentEdit.setText("好球！");
		a.findViewById(R.id.btn_comment_send).performClick();
		// Signed out, sending shows the not-signed-in toast and keeps the comment box editable.
		assertEquals("你还没有登录呢！", ShadowToast.getTextOfLatestToast());
		assertTrue(a.commentEdit.isEnabled());
	}

	@Test
	public void unknownArticleLoadsNothing() throws Exception {
		// Id 99 is absent from the seed. After the detail request, a short sleep and a looper
		// drain let the reply be handled before the test checks that nothing loaded, the mask is
		// hidden and the screen stays open.
		ArticleActivity a = open(99);
		await(() -> !portal.server().requests("/pms-service/article/article_detail").isEmpty());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a.webView).getLastLoadedUrl());
		assertEquals(View.GONE, a.findViewById(R.id.mask_loadding).getVisibility());
		assertFalse(a.isFinishing());
	}
}
