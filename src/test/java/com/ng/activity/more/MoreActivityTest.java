/*
 * Drives the More screen against a portal stub whose client record has version 1 and jsonParam
 * "0". With the fee flag stored as 1, it checks which entries are visible and that the setting and
 * help entries start SettingActivity and BrowserActivity. It then runs About's update check and
 * waits for its toast. Last, it builds a fresh More and expects the order entry to be gone.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ng.activity.web.BrowserActivity;
import com.ng.feeflag.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** More: entries open their screens; the order entry goes once About's update check brings os_fee_flag 0. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"client\":{\"version\":1,\"clientVersion\":\"1.0\",\"jsonParam\":\"0\"}}");

	/**
	 * Clicks the view with id entry and returns the next activity intent the screen started, or
	 * null if none. Each call takes that intent off the shadow's queue, so consecutive calls see
	 * only what each click started.
	 */
	private static Intent open(MoreActivity more, int entry) {
		more.findViewById(entry).performClick();
		return shadowOf(more).getNextStartedActivity();
	}

	@Test
	public void entriesOpenTheirScreensAndNoFeeHidesTheOrderEntry() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Flag 1 is stored first, so the order entry starts visible and the final check can only
		// pass if the update check changed it.
		AppUtils.saveOsFeeFlag(app, 1);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals(View.VISIBLE, more.findViewById(R.id.serviceorder).getVisibility());
		assertEquals(View.VISIBLE, more.findViewById(R.id.ly_apply).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_logout).getVisibility());
		assertEquals(SettingActivity.class.getName(), open(more, R.id.moreSetting).getComponent().getClassName());
		assertEquals(BrowserActivity.class.getName(), open(more, R.id.moreHelps).getComponent().getClassName());

		// About is built from the very intent the About entry started, so it gets whatever extras
		// More put on it.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open(more, R.id.moreInformation)).setup().get();
		about.findViewById(R.id.update).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// A new More instance is built so its setup reads the flag as stored after the update
		// check.
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals(View.GONE, more.findViewById(R.id.serviceorder).getVisibility());
	}
}
