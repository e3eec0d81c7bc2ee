/*
 * Shares article 3 from the article screen to a WeChat friend and to Moments, then feeds WeChat's
 * success answer back. The article's share button is pressed in a polling loop until a started
 * activity appears, and that intent builds the share sheet. send clears IWXAPI.lastReq, taps an
 * entry and waits for the next request. WXEntryActivity.resultOk is static, so it is reset first
 * to keep it from carrying over between tests.
 */
package com.ng.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;

import com.ng.activity.web.ArticleActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;
import smc.ng.dxtv.hq.wxapi.WXEntryActivity;

/** An article shared to a WeChat friend and to Moments; WeChat's success answer closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivity2Test {

	@Rule
	public PortalRule portal = new PortalRule("share/article.json");

	/** Taps an entry and waits for the thumbnail to load and the request to reach WeChat. */
	private static SendMessageToWX.Req send(ShareActivity2 sheet, int entry) throws InterruptedException {
		// Cleared so that the wait ends only on the request from this tap.
		IWXAPI.lastReq = null;
		sheet.findViewById(entry).performClick();
		await(() -> IWXAPI.lastReq != null);
		return IWXAPI.lastReq;
	}

	@Test
	public void articleGoesToWeixinAsWebPage() throws Exception {
		WXEntryActivity.resultOk = false;
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ArticleActivity.class).putExtra("id", 3).putExtra("contentType", 5)).setup().get();
		Intent share = null;
		// Up to 200 tries 25 ms apart, about five seconds, draining the main looper before each
		// tap.
		for (int i = 0; i < 200 && share == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
			article.findViewById(R.id.btn_share).performClick();
			share = shadowOf(article).getNextStartedActivity();
		}
		assertEquals(ShareActivity2.class.getName(), share.getComponent().getClassName());
		String url = ((ShareContent) share.getSerializableExtra("shareContent")).getUrl();
		ActivityController<ShareActivity2> sheet = Robolectric.buildActivity(ShareActivity2.class, share).setup();

		SendMessageToWX.Req req = send(sheet.get(), R.id.ll_weixin);
		// In the WeChat SDK, scene 0 sends to a chat and scene 1 to Moments; the web page URL must
		// match the one in the share content.
		assertEquals(0, req.scene);
		assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("赛后评论", req.message.title);
		assertEquals("两队战平", req.message.description);
		assertNotNull(req.message.thumbData);
		// The thumbnail is fetched with a w parameter of 150.
		assertEquals("150", portal.server().requests("/p.png").get(0).get("w"));

		req = send(sheet.get(), R.id.ll_pengyouquan);
		assertEquals(1, req.scene);
		// The Moments title is a prefixed share sentence rather than the bare article title.
		assertEquals("示例台精彩文章分享《赛后评论》", req.message.title);

		// The sheet is paused while the entry activity handles error code 0 and finishes; on
		// resuming, the sheet shows the success toast and closes.
		sheet.pause();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(IWXAPI.EXTRA_ERR_CODE, 0)).setup().get();
		assertTrue(entry.isFinishing());
		sheet.resume();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(sheet.get().isFinishing());
	}
}
