/*
 * Tests CommentActivity against a fake portal. The portal holds one user and 20 comments on
 * content 9 of type 5, plus one comment on content 8 that must never appear. rows unwraps the
 * ListView's HeaderViewListAdapter, so counts and indices skip the refresh header and load-more
 * footer. open starts the screen for content 9 and waits for the first page. The tests check
 * paging and ordering, the fields a signed-in post sends, and the toast a signed-out post
 * produces.
 */
package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnefen.pms.core.pojo.CommentInfo;
import com.ng.account.AccountManager;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** Comments of a content: paged newest first, posted by a signed-in user only. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

	@Rule
	public PortalRule portal = new PortalRule(data());

	private static String data() {
		// User id 5 is the id the signed-in post must send as userId.
		StringBuilder s = new StringBuilder("{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\",\"nickname\":\"球迷\",\"headImg\":\"http://gateway.example:2080/h.png\"}],\"comments\":[");
		for (int i = 1; i <= 20; i++) {
			s.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"contentId\":9,\"contentType\":5,\"nickname\":\"n\",\"headImg\":\"http://gateway.example:2080/h.png\",\"content\":\"评论")
					.append(i).append("\",\"createTime\":\"2024-01-01 10:00:00\"}");
		}
		// This comment belongs to content 8, so the final count of 20 also shows it was filtered
		// out.
		return s.append(",{\"id\":30,\"contentId\":8,\"contentType\":5,\"content\":\"别处\",\"createTime\":\"2024-01-01 10:00:00\"}]}").toString();
	}

	private static ListAdapter rows(CommentActivity a) {
		return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.xListView)).getAdapter()).getWrappedAdapter();
	}

	private static String content(CommentActivity a, int i) {
		return ((CommentInfo) rows(a).getItem(i)).getContent();
	}

	private CommentActivity open() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
				.putExtra("contentId", 9).putExtra("contentType", 5).putExtra("contentName", "决赛");
		CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		await(() -> rows(a).getCount() > 0);
		return a;
	}

	private void post(CommentActivity a, String text) {
		((EditText) a.findViewById(R.id.et_comment)).setText(text);
		a.findViewById(R.id.btn_comment_send).performClick();
	}

	@Test
	public void showsEighteenThenTheRestAfterLoadMore() throws Exception {
		CommentActivity a = open();
		assertEquals(18, rows(a).getCount());
		// Newest first: index 0 is comment 20, and index 17 is comment 20 - 17 = 3.
		assertEquals("评论20", content(a, 0));
		assertEquals("评论3", content(a, 17));
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// The last adapter position is the footer wrapper, and its first child is the tappable
		// footer text.
		View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// Tapping the footer starts a load-more of the remaining page.
		footer.performClick();
		await(() -> rows(a).getCount() > 18);
		// Two more rows arrive, ending with comment 1. The footer is then hidden because no more
		// pages remain.
		assertEquals(20, rows(a).getCount());
		assertEquals("评论1", content(a, 19));
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void signedInCommentIsSentAndShownAfterRefresh() throws Exception {
		Steps.signIn("fan", "pw");
		CommentActivity a = open();
		post(a, "好球好球");
		// The fake server records the form fields of each request by path; the test waits for the
		// first comment_save.
		await(() -> !portal.server().requests("/pms-service/comment/comment_save").isEmpty());
		Map<String, String> sent = portal.server().requests("/pms-service/comment/comment_save").get(0);
		assertEquals("9", sent.get("contentId"));
		assertEquals("5", sent.get("contentType"));
		assertEquals("5", sent.get("userId"));
		// The edit field is enabled again once the send has finished, so the refresh sees the new
		// comment.
		await(() -> a.commentEdit.isEnabled());
		a.onRefresh();
		// After a refresh, the posted comment must be the newest row.
		await(() -> content(a, 0).equals("好球好球"));
		assertEquals("好球好球", content(a, 0));
	}

	@Test
	public void signedOutCommentIsRefused() throws Exception {
		AccountManager.getInstance().logout();
		CommentActivity a = open();
		post(a, "好球好球");
		// The pause lets any background work finish, and idling the main looper runs the posted
		// toast.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你还没有登录呢！", ShadowToast.getTextOfLatestToast());
		// No save request may reach the server while signed out.
		assertTrue(portal.server().requests("/pms-service/comment/comment_save").isEmpty());
	}
}
