/*
 * Tests UpdateChecker and the client download screen against a fake portal. client builds a
 * client_last answer with a given versionCode. check starts an activity, runs checkUpdate, and
 * waits for its result. It then returns the latest alert dialog, or null when none was shown.
 */
package com.ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.ng.activity.more.ClientUpdateActivity;
import com.ng.downloader.core.ClientUpdateService;
import com.ng.ui.AsyncCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import portal.PortalRule;

/** UpdateChecker against client_last answers: a newer versionCode shows the update dialog, the same one doesn't; the download screen keeps its dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	@Rule
	public PortalRule portal = new PortalRule(client(2));

	private static String client(int version) {
		return "{\"client\":{\"version\":" + version + ",\"clientVersion\":\"2.0\",\"filePath\":\"http://gateway.example:2080/app.apk\",\"jsonParam\":\"1\"}}";
	}

	private static AlertDialog check() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-slot array lets the callback pass its result out; the wait ends once the slot is
		// set.
		final Integer[] result = new Integer[1];
		UpdateChecker.checkUpdate(activity, new AsyncCallback<Void, Integer>() {
			@Override
			public void onResult(Void s, Integer r) {
				result[0] = r;
			}
		});
		await(() -> result[0] != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showsTheDialogOnlyForANewerVersion() throws Exception {
		// A served version of 2 must show a dialog whose positive button offers the update.
		AlertDialog dialog = check();
		assertTrue(dialog.isShowing());
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.dismiss();
		// Clearing the dialog record means the next check returns null unless it shows a new
		// dialog.
		ShadowAlertDialog.reset();
		portal.restart(client(1));
		assertNull(check());
	}

	@Test
	public void theDownloadDialogComesBackWithTheScreen() {
		// Storage is reported as mounted so the download screen does not stop on a storage check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent bind = new Intent("action.bind").setClass(RuntimeEnvironment.getApplication(), ClientUpdateService.class);
		// The bind intent is routed to a real ClientUpdateService's binder, so the screen's
		// bindService call gets a working connection.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
				Robolectric.buildService(ClientUpdateService.class, bind).create().get().onBind(bind));
		ActivityController<ClientUpdateActivity> screen = Robolectric.buildActivity(ClientUpdateActivity.class,
				new Intent().putExtra("name", "2.0").putExtra("url", "http://gateway.example:2080/app.apk")).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Stopping the screen must hide its dialog, and restarting it must show the same dialog
		// again.
		screen.pause().stop();
		assertFalse(dialog.isShowing());
		screen.restart().start().resume();
		assertTrue(dialog.isShowing());
	}
}
