/*
 * Checks that the finished-download notification posted by UpdateService stays after the service
 * is destroyed. The service is started with a url and notification_id 5 while external storage
 * reads as mounted. Steps.await then pumps the main looper until notification 5 carries
 * FLAG_AUTO_CANCEL, which the test takes as the finished state.
 */
package com.ng.downloader.core;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import portal.PortalRule;

/** An .apk link in a web page: UpdateService downloads it and leaves a notice to tap and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	@Rule
	public PortalRule portal = new PortalRule("share/article.json");

	@Test
	public void theFinishedNoticeOutlivesTheService() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class,
				new Intent(app, UpdateService.class).putExtra("url", "http://gateway.example:2080/p.png").putExtra("notification_id", 5));
		service.create().startCommand(0, 1);
		ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Waits up to 10 s; a notice without FLAG_AUTO_CANCEL does not end the wait, so only the
		// tappable final notice does.
		await(() -> notices.getNotification(5) != null && (notices.getNotification(5).flags & Notification.FLAG_AUTO_CANCEL) != 0);
		service.destroy();
		// Checked after destroy: the notice must not be cancelled along with the service.
		assertNotNull(notices.getNotification(5));
	}
}
