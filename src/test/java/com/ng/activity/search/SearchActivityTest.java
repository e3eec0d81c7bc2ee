/*
 * Drives the search screen against a fake portal whose sections supply the content type tabs, the
 * hot word and the searchable items. Section 3492 lists one entry per content type with its tab
 * name, section 3493 holds the hot word 决赛, and section 320 holds one item of each type. open
 * waits for the config and both startup requests. search focuses the input, types a keyword and
 * presses search. results waits for the keyword panel to hide, which marks the point where results
 * are shown.
 */
package com.ng.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.activity.search.pojo.PojoSectionContent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** A hot word or typed keyword search shows one tab per content type with matches; a tap opens the content. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * Shared tail that adds a createTime and closes each section content object.
	 */
	private static final String T = ",\"createTime\":\"2024-01-01 10:00:00\"}";

	@Rule
	public PortalRule portal = new PortalRule("{\"sections\":[{\"id\":3491,\"sectionName\":\"搜索\"},"
			+ "{\"id\":3492,\"sectionContents\":[{\"id\":101,\"contentType\":1,\"name\":\"视频\"" + T + ",{\"id\":102,\"contentType\":5,\"name\":\"文章\"" + T
			+ ",{\"id\":103,\"contentType\":6,\"name\":\"图集\"" + T + "]},"
			+ "{\"id\":3493,\"sectionContents\":[{\"id\":201,\"contentType\":1,\"name\":\"决赛\"" + T + "]},"
			+ "{\"id\":320,\"sectionContents\":[{\"id\":11,\"contentType\":1,\"name\":\"决赛集锦\",\"feeFlag\":1" + T
			+ ",{\"id\":12,\"contentType\":5,\"name\":\"决赛前瞻\"" + T + ",{\"id\":13,\"contentType\":6,\"name\":\"球迷图集\"" + T + "]}]}");

	private static SearchActivity open() throws InterruptedException {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// All three flags must be set before the hot word list is counted: configLoaded and one
		// requestDone entry per startup request.
		await(() -> a.configLoaded && a.requestDone[0] && a.requestDone[1]);
		// One entry, the single hot word seeded in section 3493.
		assertEquals(1, a.resultAdapter.getCount());
		return a;
	}

	private static SearchActivity results(SearchActivity a) throws InterruptedException {
		await(() -> a.findViewById(R.id.keywordLayout).getVisibility() == View.GONE);
		return a;
	}

	private static SearchActivity search(String keyword) throws InterruptedException {
		SearchActivity a = open();
		// Focus goes to the input first; the hot word test instead taps with nothing focused.
		shadowOf(a).setCurrentFocus(a.searchInput);
		a.searchInput.setText(keyword);
		a.searchButton.performClick();
		return results(a);
	}

	/**
	 * Appends each item name with a trailing ';', so a single match reads "决赛集锦;" and extra or
	 * missing items change the string.
	 */
	private static String names(SearchTab tab) {
		StringBuilder s = new StringBuilder();
		for (PojoSectionContent c : tab.items) {
			s.append(c.getName()).append(';');
		}
		return s.toString();
	}

	@Test
	public void aHotWordTappedWithNothingFocusedShowsATabPerMatchingTypeAndATapOpensAnItem() throws Exception {
		SearchActivity a = open();
		// Taps list position 1 while resultAdapter holds one entry, with nothing focused; the hot
		// word then fills the input and runs the search.
		a.listView.performItemClick(null, 1, a.listView.getAdapter().getItemId(1));
		results(a);
		assertEquals("决赛", a.searchInput.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.pagerLayout).getVisibility());
		// Only types with a match get a tab: 球迷图集 does not contain 决赛, so the 图集 type drops out
		// and two tabs remain.
		assertEquals(2, a.pagerAdapter.getCount());
		assertEquals("视频", a.pagerAdapter.getPageTitle(0));
		assertEquals("决赛集锦;", names(a.pagerAdapter.getTab(0)));
		assertEquals("文章", a.pagerAdapter.getPageTitle(1));
		assertEquals("决赛前瞻;", names(a.pagerAdapter.getTab(1)));
		SearchTab tab = a.pagerAdapter.getTab(0);
		// Tapping the first result opens the player with the item's id 11, type 1 and its feeFlag
		// 1 carried over.
		tab.listView.performItemClick(null, 1, tab.listView.getAdapter().getItemId(1));
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(11, started.getIntExtra("videoId", 0));
		assertEquals(1, started.getIntExtra("contentType", 0));
		assertEquals(1, started.getIntExtra("feeFlag", 0));
	}

	@Test
	public void noMatchShowsTheNoDataView() throws Exception {
		// A keyword that matches none of the items leaves no tabs and shows the no-data text.
		SearchActivity a = search("网球");
		assertEquals(0, a.pagerAdapter.getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.nodata).getVisibility());
		assertEquals("无符合条件的内容", ((TextView) a.findViewById(R.id.nodateText)).getText().toString());
	}
}
