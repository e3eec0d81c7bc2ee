/*
 * Checks the TV tab against the tv section fixture. It waits until the pager's first page exists
 * and its list holds more than two rows, then reads a channel row's name, now and next programmes
 * and fee badge. It also checks the parameters of the first content_list request, and that tapping
 * a channel starts the broadcast player with its video id.
 */
package com.ng.activity.home.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.activity.player.BroadcastActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The TV tab: section 3713's subsections as pages, the first page's channels with now/next programmes and the paid one's badge. */
@RunWith(RobolectricTestRunner.class)
public class TVParentSectionActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("section/tv.json");

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheFirstPagesChannels() throws Exception {
		TVParentSectionActivity activity = Robolectric.buildActivity(TVParentSectionActivity.class).setup().get();
		// The pager creates its pages itself, so the first child may be absent right after setup;
		// the row count check then waits for its channels.
		await(() -> activity.viewPager.getChildCount() > 0
				&& ((ListView) activity.viewPager.getChildAt(0).findViewById(R.id.listView)).getAdapter().getCount() > 2);
		assertEquals(2, activity.pagerAdapter.getCount());
		assertEquals("央视", activity.pagerAdapter.getPageTitle(0));
		ListView list = (ListView) activity.viewPager.getChildAt(0).findViewById(R.id.listView);
		// Row 1 is the free channel checked here; row 2 is the paid one.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("体育一台", text(row, R.id.channel_name));
		assertEquals("体育新闻", text(row, R.id.now_name));
		assertEquals("足球直播", text(row, R.id.next_name));
		assertEquals(View.GONE, row.findViewById(R.id.fee_flag).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.fee_flag).getVisibility());
		// The first content_list request loads the first page: subsection 3714, at most 18 items,
		// content type 4.
		Map<String, String> request = portal.server().requests("/pms-service/section/content_list").get(0);
		assertEquals("3714", request.get("id"));
		assertEquals("18", request.get("limit"));
		assertEquals("4", request.get("contentType"));

		// Position 1 with id 0 names the same row read above; the player then receives videoId 1.
		list.performItemClick(row, 1, 0);
		Intent broadcast = shadowOf(activity).getNextStartedActivity();
		assertEquals(BroadcastActivity.class.getName(), broadcast.getComponent().getClassName());
		assertEquals(1, broadcast.getIntExtra("videoId", 0));
	}
}
