/*
 * Takes one signed-in user through binding Sina and Tencent weibo, posting to Sina through the
 * share sheet and editor, and then unbinding Sina. checkbox reads which drawable resource a row's
 * check image was built from, which is how bind state is observed. bind taps a row, checks that
 * the started OAuth activity gets user 7, then runs that activity through setup and drains the
 * main looper before the checkbox is read again. Later steps rely on the authorization stored by
 * earlier ones, so the order of steps in the single test matters.
 */
package com.ng.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import auth.weibo.android.SinaWeiboOauthActivity;
import auth.weibo.android.TencentWeiboOauthActivity;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

import com.jalnefen.pms.codec.Base64Strings;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** A signed-in user binds both weibos, posts to Sina from the weibo editor (the share is logged), then unbinds Sina. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {

	/**
	 * Seeds the server with the shared test user from Steps.
	 */
	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[" + Steps.USER + "]}");

	/**
	 * getCreatedFromResId gives the resource id the drawable came from, which tells the on and off
	 * checkbox images apart.
	 */
	private static int checkbox(AccountBindActivity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void bind(AccountBindActivity a, int row, Class<?> oauth) {
		a.findViewById(row).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(oauth.getName(), intent.getComponent().getClassName());
		// The OAuth activity must receive the bind screen's user id 7.
		assertEquals(7, intent.getIntExtra("userId", 0));
		Robolectric.buildActivity(oauth.asSubclass(android.app.Activity.class), intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bindPostUnbind() throws Exception {
		// The password is passed Base64-encoded.
		Steps.signIn("13800138000", Base64Strings.encodeString("secret1"));
		AccountBindActivity bindScreen = Robolectric.buildActivity(AccountBindActivity.class,
				new Intent().putExtra("userId", 7)).setup().get();
		assertEquals(R.drawable.smc_checkbox_off, checkbox(bindScreen, R.id.cbSinaWeibo));
		bind(bindScreen, R.id.bindSinaWeibo, SinaWeiboOauthActivity.class);
		assertEquals(R.drawable.smc_checkbox_on, checkbox(bindScreen, R.id.cbSinaWeibo));
		bind(bindScreen, R.id.bindTencentWeibo, TencentWeiboOauthActivity.class);
		assertEquals(R.drawable.smc_checkbox_on, checkbox(bindScreen, R.id.cbTencentWeibo));

		// The text parts are joined for the post; the 3 comes back as contentId in the share log.
		ShareContent content = new ShareContent(new String[] { "精彩文章分享《", "赛后评论", "》" }, null, 7, 3, 5);
		ShareActivity2 sheet = Robolectric.buildActivity(ShareActivity2.class, new Intent().putExtra("shareContent", content)).setup().get();
		sheet.findViewById(R.id.ll_sina).performClick();
		// The editor is built from the intent the sheet started when Sina was tapped.
		WeiboShareWin win = Robolectric.buildActivity(WeiboShareWin.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
		win.findViewById(R.id.btn_sendWB).performClick();
		await(() -> !portal.server().requests("/pms-service/weibo/share/log_save").isEmpty());
		// The posted text is the joined parts followed by the content's URL.
		String posted = "精彩文章分享《赛后评论》" + content.getUrl();
		// Posts recorded by com.weibo.sdk.android.a.a_2 hold the text as element 0.
		assertEquals(posted, com.weibo.sdk.android.a.a_2.posts.get(0)[0]);
		Map<String, String> log = portal.server().requests("/pms-service/weibo/share/log_save").get(0);
		assertEquals(posted, log.get("shareContent"));
		assertEquals("sina", log.get("weiboType"));
		assertEquals("3", log.get("contentId"));
		assertEquals("13800138000", log.get("userAccount"));
		assertEquals("新浪微博分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(win.isFinishing());

		// Tapping a bound row asks for confirmation, and the positive button unbinds.
		bindScreen.findViewById(R.id.bindSinaWeibo).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.smc_checkbox_off, checkbox(bindScreen, R.id.cbSinaWeibo));
		// Only Sina's authorization for user 7 is removed; Tencent's stays.
		assertFalse(new WeiboAuthManager(bindScreen).isAuthorized(7, WeiboPlatform.SINA_WEIBO));
		assertTrue(new WeiboAuthManager(bindScreen).isAuthorized(7, WeiboPlatform.TENCENT_WEIBO));
	}
}
