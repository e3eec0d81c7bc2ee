/*
 * Runs the app's start path under Robolectric and prints what each screen shows. A PortalServer
 * loaded from stubs/portal/data.json is started and set as the http proxy. From the launcher
 * intent on, each activity is built and set up, and the next activity it starts decides the
 * following round. Welcome is waited on, GuideActivity is paged to its third page and closed, and
 * any other activity is treated as the tab host, whose five tabs are started by hand; after that
 * host the loop ends.
 */
package smc.ng.dxtv.hq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.downloader.core.DownloadService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ql.utils.storage.ConfigStore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import portal.PortalServer;

/**
 * The start command (README): runs the program in its host, Robolectric, against the portal stand-in with
 * stubs/portal/data.json: from the launcher intent through the splash (and the guide on a first start) to the
 * home tabs, printing what each screen shows. Not a test (surefire leaves it out unless -Dtest names it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	/** Lets request threads finish and the main looper's clock run as fast as real time, until the activity opens another one. */
	private static Intent settle(Activity activity, int rounds) throws InterruptedException {
		// Each round sleeps 50 ms and advances the looper 50 ms, so delayed posts fire on a
		// roughly real-time schedule; the wait is capped at rounds × 50 ms, e.g. 400 rounds give
		// 20 s.
		for (int i = 0; i < rounds; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(activity).getNextStartedActivity();
			// Intents without a component are taken and dropped; the wait goes on for one that
			// names an activity.
			if (next != null && next.getComponent() != null) {
				return next;
			}
		}
		return null;
	}

	private static void texts(View view, List<String> out) {
		// Only shown, non-empty TextViews count; Buttons are TextViews, so their labels are listed
		// too.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void show(String name, View view) {
		List<String> out = new ArrayList<String>();
		texts(view, out);
		// Prints the screen name followed by its texts joined with " | ", or the name alone when
		// no text shows.
		System.out.println("== " + name + (out.isEmpty() ? "" : ": " + String.join(" | ", out)));
	}

	@Test
	public void start() throws Exception {
		PortalServer portal = new PortalServer(new File("stubs/portal/data.json"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		// start(0) returns the port the server picked, which becomes the proxy port for plain http
		// requests.
		System.setProperty("http.proxyPort", String.valueOf(portal.start(0)));
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("== application " + app.getClass().getName());
		// The host's part: a device id, and the download service that Welcome starts and binds.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Robolectric.setupService(DownloadService.class);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Each round handles one screen; intent becomes null when a screen opens nothing or after
		// the tab host, ending the run.
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			String name = activity.getClass().getSimpleName();
			if (activity instanceof com.ng.activity.more.Welcome) {
				// Welcome gets up to 20 s to open its next screen; the splash then counts as shown
				// when its ImageView holds a drawable, and the advert URL comes from ConfigStore's
				// ad_image_url.
				intent = settle(activity, 400);
				ImageView splash = (ImageView) activity.findViewById(R.id.bg);
				System.out.println("== " + name + ", start advert: " + new ConfigStore(activity).getString("ad_image_url")
						+ (splash.getDrawable() != null ? " (shown)" : " (not shown)"));
			} else if (activity instanceof com.ng.activity.more.GuideActivity) {
				ViewPager flow = (ViewPager) activity.findViewById(R.id.viewflow);
				// Index 2 is the third page, which the printout calls page 3.
				flow.setCurrentItem(2);
				shadowOf(Looper.getMainLooper()).idle();
				show(name + " (page 3 of " + flow.getAdapter().getCount() + ")", activity.getWindow().getDecorView());
				for (int i = 0; i < flow.getChildCount(); i++) {
					// Only the close view that is shown is clicked, so the click lands on the
					// current last page.
					if (flow.getChildAt(i).findViewById(R.id.close).isShown()) {
						flow.getChildAt(i).findViewById(R.id.close).performClick();
					}
				}
				// A single 50 ms round, so the close must start the next screen at once.
				intent = settle(activity, 1);
			} else {
				UserInfo user = AccountManager.getInstance().getCurrentUser();
				System.out.println("== " + name + ", signed in: " + (user == null ? "nobody" : user.getAccount()));
				// Robolectric's TabHost keeps each tab's intent without starting it: start it in the host's place.
				TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
				// Presses the five tab buttons in this order, each press switching the TabHost to
				// that tab.
				int[] buttons = { R.id.btn_recommend, R.id.btn_live, R.id.btn_news, R.id.btn_chanel, R.id.btn_more };
				for (int button : buttons) {
					TextView title = (TextView) activity.findViewById(button);
					title.performClick();
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					// Reads the current tab's content intent through Robolectric's TabHost shadow.
					TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec();
					Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
					ActivityController<? extends Activity> tab = Robolectric.buildActivity(
							Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
					// The host is set as parent before setup, so the tab runs with its host as
					// parent, as under a real TabHost.
					shadowOf(tab.get()).setParent(activity);
					tab.setup();
					// Up to 2 s for the tab's requests; any activity the tab starts is consumed,
					// not followed.
					settle(tab.get(), 40);
					show("tab " + title.getText() + " (" + tab.get().getClass().getSimpleName() + ")", tab.get().getWindow().getDecorView());
				}
				intent = null;
			}
		}
		// Stops the server once the tab host has been shown.
		portal.stop();
	}
}
