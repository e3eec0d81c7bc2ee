/*
 * Drives the section screen for a parent section whose subsections become pager pages, with seed
 * data loaded from section/sections.json. open launches with the same id as parent and child and
 * waits for the loading view to hide. page unwraps the header list adapter of a page's list and
 * returns null while the fragment, list or adapter is missing, so it can be polled.
 * contentRequests reads every content_list request the fake server saw; it is how filter, sort and
 * per-page ids are checked. The main test chains filter, sort, an off-screen page and a tap on one
 * screen, so each step depends on the state the previous one left.
 */
package com.ng.activity.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.SectionInfo;
import com.ng.activity.web.ArticleActivity;
import com.ng.feeflag.AppUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** A parent section's subsections as pages; filter and sort reload the page on screen with their values, a page made off screen
 * keeps its own; a tap opens the content. */
@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("section/sections.json");

	private static SectionActivity open(int id) throws InterruptedException {
		Intent intent = new Intent().putExtra("parentSectionID", id).putExtra("childID", id).putExtra("parent", true);
		SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
		await(() -> activity.loadingView.getVisibility() == View.GONE);
		return activity;
	}

	private static ListAdapter page(SectionActivity activity) {
		return page(activity, 0);
	}

	private static ListAdapter page(SectionActivity activity, int position) {
		SectionFragment fragment = activity.pagerAdapter.getFragment(position);
		// Returns null instead of throwing while the fragment or list does not exist yet, so await
		// can keep polling.
		ListView list = fragment == null ? null : (ListView) fragment.getView().findViewById(R.id.listView);
		return list == null || list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String name(ListAdapter adapter, int position) {
		// Builds a fresh row view for the position and reads its first text field.
		return ((TextView) adapter.getView(position, null, null).findViewById(R.id.tv_text1)).getText().toString();
	}

	private List<Map<String, String>> contentRequests() {
		return portal.server().requests("/pms-service/section/content_list");
	}

	@Test
	public void showsSubsectionPagesAndReloadsWithFilterAndSort() throws Exception {
		SectionActivity activity = open(100);
		// Waits until the first page holds two items and the title shows the parent section's
		// name.
		await(() -> page(activity) != null && page(activity).getCount() == 2 && "体育".equals(activity.titleView.getText().toString()));
		assertEquals(3, activity.pagerAdapter.getCount());
		// The tab strip's first child holds one tab view per page, so three pages give three tabs.
		assertEquals(3, ((ViewGroup) activity.tabIndicator.getChildAt(0)).getChildCount());
		assertEquals("篮球", activity.pagerAdapter.getPageTitle(1));
		assertEquals("赛前前瞻", name(page(activity), 0));
		// Loading the sections also records section 101's fee flag as free.
		assertEquals(SectionInfo.FeeFlag.Free, AppUtils.getSectionFeeFlag(activity, 101));

		// The right title button opens the filter popup; choosing its second radio button reloads
		// the page to one item with tags 7.
		activity.findViewById(R.id.btn_title_right).performClick();
		ViewGroup radios = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.radioGroup);
		radios.getChildAt(1).performClick();
		await(() -> page(activity).getCount() == 1);
		assertEquals("7", contentRequests().get(contentRequests().size() - 1).get("tags"));
		assertEquals("赛前前瞻", name(page(activity), 0));

		// Counts requests before sorting, so the wait below can tell that a new request arrived.
		int sent = contentRequests().size();
		// The left title button opens a sort popup list; the request after clicking row 1 carries
		// sort 2.
		activity.findViewById(R.id.btn_title_right_l).performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
		// Waits for the new request and for both the screen's and the page's own loading masks to
		// hide, so the page holds the sorted result.
		await(() -> contentRequests().size() > sent && activity.loadingView.getVisibility() == View.GONE
				&& activity.pagerAdapter.getFragment(0).getView().findViewById(R.id.mask_loadding).getVisibility() == View.GONE);
		// The sorted reload keeps the earlier tag filter and targets section 101, the page on
		// screen.
		Map<String, String> last = contentRequests().get(contentRequests().size() - 1);
		assertEquals("2", last.get("sort"));
		assertEquals("7", last.get("tags"));
		assertEquals("101", last.get("id"));
		assertEquals(1, page(activity).getCount());

		// A page made off screen loads with its own section's filters and sort, not the page on screen's.
		activity.viewPager.setCurrentItem(1);
		// Moving to page 1 makes the pager create page 2 off screen; its request must use section
		// 103 with no tags and sort 0.
		await(() -> page(activity, 2) != null && page(activity, 2).getCount() > 0);
		Map<String, String> offScreen = contentRequests().get(contentRequests().size() - 1);
		assertEquals("103", offScreen.get("id"));
		assertEquals(null, offScreen.get("tags"));
		assertEquals("0", offScreen.get("sort"));
		assertEquals("公开赛", name(page(activity, 2), 0));
		activity.viewPager.setCurrentItem(0);

		// The row's mask button is the tap target; the first item opens an article with id 1.
		page(activity).getView(0, null, null).findViewById(R.id.btn_mask).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(1, article.getIntExtra("id", 0));
	}

	@Test
	public void anUnknownSectionShowsNoPages() throws Exception {
		// Id 999 has no section in the seed.
		SectionActivity activity = open(999);
		// After the detail request, the test sleeps and then advances the main looper by a second
		// so that delayed callbacks run before it checks that there are still no pages.
		await(() -> portal.server().requests("/pms-service/section/section_detail").size() == 1);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, activity.pagerAdapter.getCount());
	}
}
