/*
 * Checks two things on SettingActivity. First, the rotation, auto-next and auto-refresh choices
 * must survive finishing the screen and building it again. Second, choosing a push window must
 * send user/setting/save to the portal stub, and after local settings are wiped, a new login must
 * put it back into PlayerSettings. Choices go through choose, which clicks a row and picks an item
 * in the latest AlertDialog.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ng.account.AppDatabase;
import com.ng.settings.PlayerSettings;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** Settings are kept when the screen is left; the push window goes to the portal and comes back at the next login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[" + Steps.USER + "]}");

	@Before
	public void freshDatabase() {
		// AppDatabase is a singleton that can keep an open helper from an earlier test in the same
		// JVM, so the helper is closed before each test.
		AppDatabase.getInstance().getHelper().close();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the row with id layout, then picks the item at index item in the latest AlertDialog.
	 * The row's click must show its dialog at once, or the previous dialog would be the one
	 * clicked.
	 */
	private static void choose(Activity activity, int layout, int item) {
		activity.findViewById(layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Logs in as the stub user with password secret1 and blocks until LoginActivity is finishing,
	 * which these tests take as a completed login.
	 */
	private static void login() throws InterruptedException {
		await(Steps.logIn("13800138000", "secret1")::isFinishing);
	}

	@Test
	public void choicesAreKeptOnReturn() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("手动", text(settings, R.id.auto_rotate_player));
		// Picks item 1 for rotation and item 5 for refresh, and clicks the auto-next box once; the
		// rebuilt screen must show these, with auto-next unchecked.
		choose(settings, R.id.autoRotateLayout, 1);
		((CheckBox) settings.findViewById(R.id.auto_next_episode)).performClick();
		choose(settings, R.id.autoRefreshLayout, 5);
		settings.finish();

		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("横屏自动", text(again, R.id.auto_rotate_player));
		assertEquals("关闭", text(again, R.id.autoRefresh));
		assertFalse(((CheckBox) again.findViewById(R.id.auto_next_episode)).isChecked());
	}

	@Test
	public void pushWindowIsSavedAndReadBackAtLogin() throws Exception {
		login();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		choose(settings, R.id.pushTimeLayout, 1);
		// Waits for the shown window before reading requests. userId 7 is the stub user's id, and
		// the saved times are in HH:mm:ss form while the screen shows HH:mm.
		await(() -> text(settings, R.id.push2time).equals("08:00-22:00"));
		Map<String, String> save = portal.server().requests("/pms-service/user/setting/save").get(0);
		assertEquals("7", save.get("userId"));
		assertEquals("08:00:00", save.get("receiveStartTime"));
		assertEquals("22:00:00", save.get("receiveEndTime"));

		// Another device: nothing stored locally, the login reads the window from setting/detail.
		Application app = RuntimeEnvironment.getApplication();
		// The preferences file is named after the package plus _settings. Clearing it with commit
		// drops the locally stored push window before the second login.
		app.getSharedPreferences(app.getPackageName() + "_settings", 0).edit().clear().commit();
		login();
		// The index can only come back through the login's setting/detail fetch, which runs
		// asynchronously, hence the wait.
		await(() -> new PlayerSettings(app).getPushTimeIndex() == 1);
		assertEquals("08:00-22:00", text(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.push2time));
	}
}
