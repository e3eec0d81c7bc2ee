/*
 * Exercises the forum topic screen against topics 3 and 4 and twenty-one posts. Each test opens a
 * topic through open(id), which holds the server's lock while the activity is built, then waits
 * for the first page. The tests then check paging through the list footer, the two-line
 * description toggle, the keyword filter popup that sends a new first-page request, and the
 * sign-in prompt on join.
 */
package com.ng.activity.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.account.AccountManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/**
 * A forum topic: a description longer than two lines shows two until tapped; its posts 18 a page, a keyword filter from
 * its secondQuery, joining needs sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BbsActivityTest {

	@Rule
	public PortalRule portal = new PortalRule(data());

	/**
	 * Topic 3 carries a secondQuery string, itself escaped JSON, offering one keyword filter 决赛;
	 * topic 4 has a long description and no filter. Posts 1 to 20 are tagged #冬奥#, while post 30
	 * has another tag and must never be listed.
	 */
	private static String data() {
		StringBuilder s = new StringBuilder("{\"weiboTopics\":[{\"id\":3,\"topicName\":\"冬奥\",\"description\":\"冰雪\",\"joinCount\":20,"
				+ "\"secondQuery\":\"{\\\"keywordfilter\\\":[{\\\"name\\\":\\\"决赛\\\",\\\"value\\\":\\\"决赛\\\"}]}\"},"
				+ "{\"id\":4,\"topicName\":\"冬奥\",\"description\":\"" + "冰雪运动的赛程、场馆和选手介绍。".repeat(20) + "\"}],\"weibos\":[");
		for (int i = 1; i <= 20; i++) {
			// Only post 7 contains 决赛, so the filter must narrow the list to exactly that one
			// post.
			s.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"userId\":5,\"weiboContent\":\"#冬奥#").append(i == 7 ? "决赛" : "帖")
					.append(i).append("\",\"createTime\":\"2024-01-01 10:00:00\"}");
		}
		return s.append(",{\"id\":30,\"weiboContent\":\"#别的#帖\",\"createTime\":\"2024-01-01 10:00:00\"}]}").toString();
	}

	/**
	 * Reads a post's text from a freshly rendered adapter row.
	 */
	private static String post(BbsActivity a, int i) {
		return ((TextView) a.adapter.getView(i, null, a.listView).findViewById(R.id.tv_text2)).getText().toString();
	}

	private BbsActivity open() throws InterruptedException {
		return open(3);
	}

	private BbsActivity open(int id) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsActivity.class).putExtra("id", id);
		BbsActivity a;
		// As on a device, the screen is laid out before the first answer comes (the stand-in answers under its own
		// lock).
		synchronized (portal.server()) {
			a = Robolectric.buildActivity(BbsActivity.class, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Once the lock is released the server answers and the first page arrives.
		await(() -> a.adapter.getCount() > 0);
		return a;
	}

	@Test
	public void showsTopicAndEighteenPostsThenTheRest() throws Exception {
		BbsActivity a = open();
		assertEquals("冬奥", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("20", a.joinCountView.getText().toString());
		// Topic 3's short description needs no expand arrow.
		assertEquals(View.GONE, a.expandButton.getVisibility());
		assertEquals(18, a.adapter.getCount());
		assertEquals("帖1", post(a, 0));
		// The list's last item is the load-more footer; clicking its first child asks for the next
		// page.
		ListView list = a.listView;
		((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
		await(() -> a.adapter.getCount() > 18);
		// The remaining two posts make 20 in all; post 30, under another tag, is not among them.
		assertEquals(20, a.adapter.getCount());
		assertEquals("帖20", post(a, 19));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLongDescriptionShowsTwoLinesWithTheArrowAndExpandsOnATap() throws Exception {
		BbsActivity a = open(4);
		assertEquals(View.VISIBLE, a.expandButton.getVisibility());
		// If the measured line count is not above two, the failure message prints it.
		assertTrue(String.valueOf(a.descriptionLines), a.descriptionLines > 2);
		assertEquals(2, a.descriptionView.getLineCount());
		a.descriptionView.performClick();
		// Lets the click's posted work run before the expanded line count is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(a.descriptionLines, a.descriptionView.getLineCount());
	}

	@Test
	public void filterSendsKeywordAndShowsItsPosts() throws Exception {
		BbsActivity a = open();
		// The filter button shows because topic 3 offers a keyword filter.
		assertEquals(View.VISIBLE, a.typeButton.getVisibility());
		a.typeButton.performClick();
		ArrayList<View> choices = new ArrayList<>();
		// The choices live in a popup window, so they are found by their text in its content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewsWithText(choices, "决赛", View.FIND_VIEWS_WITH_TEXT);
		choices.get(0).performClick();
		await(() -> a.adapter.getCount() == 1);
		List<Map<String, String>> sent = portal.server().requests("/pms-service/weibo/topic_weibo_list");
		assertEquals("决赛", sent.get(sent.size() - 1).get("keywords"));
		// Choosing a filter restarts paging from offset 0.
		assertEquals("0", sent.get(sent.size() - 1).get("start"));
		assertEquals("决赛7", post(a, 0));
	}

	@Test
	public void joinSignedOutAsksToSignIn() throws Exception {
		// Signing out first keeps the test independent of any earlier sign-in.
		AccountManager.getInstance().logout();
		BbsActivity a = open();
		a.findViewById(R.id.btn_join).performClick();
		assertEquals("登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
	}
}
