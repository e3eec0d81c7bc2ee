package com.ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ng.ui.AsyncCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalServer;

/** UpdateChecker against client_last answers: a newer versionCode shows the update dialog, the same one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	private static AlertDialog check(int version) throws Exception {
		PortalServer server = new PortalServer("{\"client\":{\"version\":" + version
				+ ",\"clientVersion\":\"2.0\",\"filePath\":\"http://gateway.example:2080/app.apk\",\"jsonParam\":\"1\"}}", null);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			final Integer[] result = new Integer[1];
			UpdateChecker.checkUpdate(activity, new AsyncCallback<Void, Integer>() {
				@Override
				public void onResult(Void s, Integer r) {
					result[0] = r;
				}
			});
			for (int i = 0; i < 400 && result[0] == null; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		} finally {
			server.stop();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void showsTheDialogOnlyForANewerVersion() throws Exception {
		AlertDialog dialog = check(2);
		assertTrue(dialog.isShowing());
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.dismiss();
		ShadowAlertDialog.reset();
		assertNull(check(1));
	}
}
