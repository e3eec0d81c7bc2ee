/*
 * Checks the league statistics screen for league 9 with two data items. It waits until the pager
 * has both tabs, a web view exists and the league title is filled, then checks the second tab's
 * title and the URL the first page loaded.
 */
package com.ng.activity.league.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** League statistics: one tab a data item, each loading its page with the league id. */
@RunWith(RobolectricTestRunner.class)
public class LeagueDataActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"leagues\":[{\"id\":9,\"shortName\":\"中超\"}],\"leagueData\":["
			+ "{\"leagueId\":9,\"dataName\":\"积分榜\",\"dataUrl\":\"http://gateway.example:2080/data/table.html\"},"
			+ "{\"leagueId\":9,\"dataName\":\"射手榜\",\"dataUrl\":\"http://gateway.example:2080/data/scorers.html\"}]}");

	@Test
	public void loadsEachDataPageWithTheLeagueId() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueDataActivity.class).putExtra("id", 9);
		LeagueDataActivity a = Robolectric.buildActivity(LeagueDataActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		// All three load separately, and the web view exists only once the pager has created a
		// page.
		await(() -> pager.getAdapter().getCount() == 2 && a.findViewById(R.id.webView) != null
				&& !a.titleView.getText().toString().isEmpty());
		assertEquals("中超", a.titleView.getText().toString());
		// Tab titles are the items' dataName values, in data order.
		assertEquals("射手榜", pager.getAdapter().getPageTitle(1));
		WebView web = (WebView) a.findViewById(R.id.webView);
		// The league id is appended to the item's dataUrl as an id query parameter.
		assertEquals("http://gateway.example:2080/data/table.html?id=9", shadowOf(web).getLastLoadedUrl());
	}
}
