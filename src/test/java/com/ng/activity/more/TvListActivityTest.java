/*
 * Loads TvListActivity against a stub section 1496 built by channels and checks paging. The first
 * page shows 18 of 20 channels, and a load-more click fetches the rest starting at 18. An empty
 * section must still leave no loading dialog.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The channel list of section 1496: 18 channels, then the rest on load more. */
@RunWith(RobolectricTestRunner.class)
public class TvListActivityTest {

	@Rule
	public PortalRule portal = new PortalRule(channels(20));

	/**
	 * Builds portal JSON for section 1496 with n entries having ids 1 to n, contentType 4 and a
	 * name made of a fixed prefix plus the id. For example, n = 2 gives ids 1 and 2, and n = 0
	 * gives an empty sectionContents array.
	 */
	private static String channels(int n) {
		StringBuilder s = new StringBuilder("{\"sections\":[{\"id\":1496,\"sectionContents\":[");
		for (int i = 1; i <= n; i++) {
			s.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"contentType\":4,\"channelName\":\"频道").append(i).append("\"}");
		}
		return s.append("]}]}").toString();
	}

	@Test
	public void loadsTheSecondPageOnLoadMore() throws Exception {
		TvListActivity activity = Robolectric.buildActivity(TvListActivity.class).setup().get();
		await(() -> activity.channelAdapter.getCount() == 18);
		assertEquals(18, activity.channelAdapter.getCount());
		TextView name = (TextView) activity.channelAdapter.getView(0, null, activity.listView).findViewById(R.id.channel_name);
		assertEquals("频道1", name.getText().toString());

		// Calling onClick(null) on the list view runs its load-more path. The second content_list
		// request must ask for section 1496 from offset 18, the size of the first page, with
		// contentType 4.
		activity.listView.onClick(null);
		await(() -> activity.channelAdapter.getCount() == 20);
		assertEquals(20, activity.channelAdapter.getCount());
		List<Map<String, String>> requests = portal.server().requests("/pms-service/section/content_list");
		assertEquals("1496", requests.get(1).get("id"));
		assertEquals("18", requests.get(1).get("start"));
		assertEquals("4", requests.get(1).get("contentType"));
	}

	@Test
	public void anEmptyListClosesTheLoadingDialog() throws Exception {
		// restart swaps the stub data before the activity starts; dialog id 1 must be gone even
		// though there is nothing to list.
		portal.restart(channels(0));
		TvListActivity activity = Robolectric.buildActivity(TvListActivity.class).setup().get();
		await(() -> shadowOf(activity).getDialogById(1) == null);
		assertNull(shadowOf(activity).getDialogById(1));
	}
}
