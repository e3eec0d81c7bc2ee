/*
 * Exercises the recommend tab against the home fixture, an empty answer, and the data file under
 * stubs/portal. The banner, notice, live buttons and subsection list load separately, so each test
 * waits on the fields those loads set before asserting. The last test follows each subsection's
 * More dot into a section activity and waits for that screen's own list to load.
 */
package com.ng.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.activity.section.SectionActivity;
import com.ng.activity.web.ArticleActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The recommend tab shows the banner, notice, live channels and subsections from the portal, opens a tile and a subsection's "More". */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("start/home.json");

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPortalContentAndOpensATile() throws Exception {
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		// Each condition stands for a separate load; asserting before all four are set would read
		// a half-filled screen.
		await(() -> activity.listItems != null && activity.recommendSections != null
				&& activity.buttonContainer.getChildCount() > 0 && activity.bannerSections.size() > 0);
		assertEquals("决赛前瞻", activity.bannerTitle.getText().toString());
		assertEquals("周末直播安排", activity.recommendTitle.getText().toString());
		assertEquals("体育一台", text(activity.buttonContainer.getChildAt(0), R.id.tv_name));
		// Moving the banner to item 1 updates the shared title view to that banner's title.
		activity.viewFlow.setCurrentItem(1);
		assertEquals("全场回放", activity.bannerTitle.getText().toString());

		View row = activity.listView.getAdapter().getView(0, null, activity.listView);
		// The subsection name is shown with a leading space.
		assertEquals(" 热门", text(row, R.id.sub_name));
		ViewGroup tiles = (ViewGroup) row.findViewById(R.id.sc_container);
		assertEquals("赛后评论", text(tiles.getChildAt(0), R.id.tv_name));
		// The tap target is the tile's overlay, not the tile itself; it opens an article with the
		// content's id, 21 here.
		tiles.getChildAt(0).findViewById(R.id.imgOverlay).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(21, article.getIntExtra("id", 0));
	}

	@Test
	public void anEmptyAnswerLeavesTheTabEmpty() throws Exception {
		portal.restart("{}");
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		// Three content_list requests show every section request went out, though their answers
		// may still be in flight.
		await(() -> activity.listView.getAdapter() != null && activity.recommendSections != null
				&& portal.server().requests("/pms-service/section/content_list").size() == 3);
		// A short real sleep followed by a main-looper idle lets late answers be applied, so the
		// zero counts below are not read too early.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.listView.getAdapter().getCount());
		assertEquals(0, activity.buttonContainer.getChildCount());
		assertEquals(0, activity.bannerSections.size());
	}

	@Test
	public void moreOnEachSubsectionOfTheStandInsDataOpensItsContents() throws Exception {
		// Reads the data file relative to the working directory, as UTF-8, and makes it the
		// server's whole data.
		portal.restart(new String(Files.readAllBytes(Paths.get("stubs/portal/data.json")), StandardCharsets.UTF_8));
		RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		// That data holds two subsections, one list row each.
		await(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			activity.listView.getAdapter().getView(i, null, activity.listView).findViewById(R.id.iv_dot).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(SectionActivity.class.getName(), intent.getComponent().getClassName());
			SectionActivity section = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
			// A one-element array lets the wait lambda keep the list it found, since a lambda can
			// only capture effectively final locals.
			ListView[] list = new ListView[1];
			await(() -> (list[0] = (ListView) section.findViewById(R.id.listView)) != null && list[0].getAdapter() != null);
			// The section list wraps its adapter with header views, so the check counts only the
			// wrapped content rows.
			assertTrue(((HeaderViewListAdapter) list[0].getAdapter()).getWrappedAdapter().getCount() > 0);
		}
	}
}
