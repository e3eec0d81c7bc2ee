/*
 * Starts Welcome from the launcher intent with a fixed device id and a stub whose only section is
 * 3712. On the first run the device must log in through user_imei_login and go to GuideActivity.
 * Closing the guide on its last page must open MainTabActivity and report the channel. A second
 * launch then goes straight to MainTabActivity. With no active network and no user, Welcome must
 * show a dialog with settings and exit buttons.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.ng.account.AccountManager;
import com.ng.activity.home.MainTabActivity;
import com.ng.downloader.core.DownloadService;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.taptwo.android.widget.ViewFlow;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** From the launcher: the first start signs the device in and goes through the guide, a later start goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"sections\":[{\"id\":3712,\"sectionName\":\"启动广告\"}]}");

	/**
	 * Each call sets up DownloadService and the device id again and builds a new Welcome, so it
	 * can be called twice in one test.
	 */
	private static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// The system creates the download service that Welcome starts and binds; Robolectric leaves it to the test.
		Robolectric.setupService(DownloadService.class);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Welcome.class, intent).setup().get();
	}

	/** Runs the splash's requests and timers until it opens the next screen. */
	private static String next(Activity activity) throws InterruptedException {
		Intent next = null;
		// Runs up to 200 rounds, each sleeping 25 ms of real time for background requests and
		// advancing the main looper by 100 ms. That gives the splash up to 5 s of real wait and 20
		// s of looper time. If nothing starts, next stays null and getComponent throws, which
		// fails the test.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next.getComponent().getClassName();
	}

	@Test
	public void firstStartGuidesThenLaterStartsGoHome() throws Exception {
		assertEquals(GuideActivity.class.getName(), next(launch()));
		// Exactly one device login is expected, and the signed-in account is the device id set in
		// launch.
		assertEquals(1, portal.server().requests("/pms-service/user/user_imei_login").size());
		assertEquals("860000000000001", AccountManager.getInstance().getCurrentUser().getAccount());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewFlow flow = (ViewFlow) guide.findViewById(R.id.viewflow);
		assertEquals(3, flow.getAdapter().getCount());
		// Moves to the last of the three pages and lets the main looper settle before looking for
		// the close button.
		flow.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// ViewFlow can hold several pages as children, so every child is searched and only a
		// visible close button is clicked.
		for (int i = 0; i < flow.getChildCount(); i++) {
			View close = flow.getChildAt(i).findViewById(R.id.close);
			if (close.getVisibility() == View.VISIBLE) {
				close.performClick();
			}
		}
		assertEquals(MainTabActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The channel update is sent asynchronously after the guide closes, so it is awaited; its
		// account must be the device id.
		Steps.await(() -> !portal.server().requests("/pms-service/user/user_update_channel").isEmpty());
		assertEquals("860000000000001", portal.server().requests("/pms-service/user/user_update_channel").get(0).get("account"));

		// AccountManager still holds the device user from the first launch, and this launch must
		// go home without the guide.
		assertEquals(MainTabActivity.class.getName(), next(launch()));
	}

	@Test
	public void offlineWithNoUserAsksForSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline; no user signs in during this test.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}
}
