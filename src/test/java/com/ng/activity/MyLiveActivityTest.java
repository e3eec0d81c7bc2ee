/*
 * Drives the live-posts screen for user 5 against a portal rule seeded with three posts, one of
 * them unapproved. Each test builds the activity with intent extras, waits for the asynchronous
 * load, then reads rows by rendering them from the adapter. The second test signs in first so the
 * screen runs as the owner. It then goes through edit mode, row selection and the delete button,
 * and checks both the request the server recorded and the posts it still stores.
 */
package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static portal.Steps.await;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** A user's live posts: others see approved ones only; the user deletes a selected post of their own. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveActivityTest {

	/**
	 * The rows come out in the order 1, 2, 3, which is also newest first by createTime; post 2 has
	 * auditStatus 0, so others never see it and the owner sees it marked as pending.
	 */
	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\",\"nickname\":\"球迷\",\"description\":\"爱看球\",\"headImg\":\"http://gateway.example:2080/h.png\"}],\"weibos\":["
			+ "{\"id\":1,\"userId\":5,\"auditStatus\":1,\"weiboContent\":\"#我在现场#一\",\"createTime\":\"2024-01-03 10:00:00\"},"
			+ "{\"id\":2,\"userId\":5,\"auditStatus\":0,\"weiboContent\":\"#我在现场#二\",\"createTime\":\"2024-01-02 10:00:00\"},"
			+ "{\"id\":3,\"userId\":5,\"auditStatus\":1,\"weiboContent\":\"#我在现场#三\",\"createTime\":\"2024-01-01 10:00:00\"}]}");

	/**
	 * The wait covers both the post list and the profile's name, because the assertions read each
	 * and both fill in after setup returns.
	 */
	private static MyLiveActivity open(boolean myself) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class)
				.putExtra("userid", 5).putExtra("username", "我的现场").putExtra("ismyself", myself);
		MyLiveActivity a = Robolectric.buildActivity(MyLiveActivity.class, intent).setup().get();
		await(() -> a.adapter.getCount() > 0 && !((TextView) a.findViewById(R.id.user_name)).getText().toString().isEmpty());
		return a;
	}

	/**
	 * Renders a fresh row view with no recycled view and no parent, then reads one of its text
	 * fields.
	 */
	private static String text(MyLiveActivity a, int row, int id) {
		return ((TextView) a.adapter.getView(row, null, null).findViewById(id)).getText().toString();
	}

	@Test
	public void othersSeeTheProfileAndApprovedPostsOnly() throws Exception {
		MyLiveActivity a = open(false);
		assertEquals("球迷", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
		assertEquals("爱看球", ((TextView) a.findViewById(R.id.user_detail)).getText().toString());
		assertEquals(2, a.adapter.getCount());
		// Row 1 is post 3 because unapproved post 2 is skipped, and the #我在现场# tag prefix is not
		// part of the shown text.
		assertEquals("三", text(a, 1, R.id.locale_content));
	}

	@Test
	public void deletesASelectedPostOfMyOwn() throws Exception {
		Steps.signIn("fan", "pw");
		MyLiveActivity a = open(true);
		assertEquals(3, a.adapter.getCount());
		assertEquals("审核中", text(a, 1, R.id.locale_user));
		a.findViewById(R.id.btn_edit).performClick();
		ListView list = (ListView) a.findViewById(R.id.listView);
		// List position 2 selects post 2, as the ids parameter checked below shows.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 1);
		a.findViewById(R.id.btn_del).performClick();
		await(() -> a.adapter.getCount() == 2);
		Map<String, String> sent = portal.server().requests("/pms-service/weibo/weibo_delete").get(0);
		assertEquals("2", sent.get("ids"));
		assertEquals("5", sent.get("userId"));
		// The server's own store, not only the screen, must no longer hold post 2.
		assertFalse(portal.server().list("weibos").stream().anyMatch(w -> w.get("id").getAsInt() == 2));
		assertEquals("三", text(a, 1, R.id.locale_content));
	}
}
