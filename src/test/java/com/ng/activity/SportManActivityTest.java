/*
 * Checks the talents grid against fourteen generated talents: it waits for rows, reads the middle
 * cell of one row and taps it, expecting a browser activity opened with that talent's weibo
 * address.
 */
package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.activity.web.BrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** Sports talents three a row, twelve a page; a tap opens the talent's weibo page. */
@RunWith(RobolectricTestRunner.class)
public class SportManActivityTest {

	@Rule
	public PortalRule portal = new PortalRule(data());

	/**
	 * Builds talents 达人1 to 达人14, each weiboUrl ending in its own number so the started intent can
	 * be matched to the tapped cell.
	 */
	private static String data() {
		StringBuilder s = new StringBuilder("{\"talents\":[");
		for (int i = 1; i <= 14; i++) {
			s.append(i > 1 ? "," : "").append("{\"name\":\"达人").append(i).append("\",\"shortDesc\":\"跑步\",\"weiboUrl\":\"http://weibo.example/").append(i).append("\"}");
		}
		return s.append("]}").toString();
	}

	@Test
	public void showsTalentsAndOpensTheirWeibo() throws Exception {
		SportManActivity a = Robolectric.buildActivity(SportManActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.xListView);
		await(() -> list.getAdapter().getCount() > 2);
		// Four rows of three hold the first twelve talents, plus two further list items; since the
		// middle cell of item 4 holds 达人11 (talents 10 to 12), the talent rows start at item 1.
		assertEquals(4 + 2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("达人11", ((TextView) row.findViewById(R.id.sportman_name2)).getText().toString());
		row.findViewById(R.id.sportman2).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://weibo.example/11", started.getStringExtra("url"));
	}
}
