/*
 * Delivers push messages through JPushInterface.deliver to PushReceiver and follows them to the
 * notification, PushActionActivity and the saved list in PushActivity. The first message's
 * notification holds an intent that opens PushActionActivity, which must start VideoPlayerActivity
 * with msgParam as videoId. After a different push time range is saved, a second delivery must
 * leave the notification count at one, yet both messages are kept. PushActivity therefore lists
 * two rows, newest first, and deleting the older one leaves the newer.
 */
package com.ng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.settings.PlayerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import smc.ng.dxtv.hq.R;

/** A pushed message through the push stand-in to PushReceiver, its notification, PushActionActivity and PushActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	/**
	 * Each message asks to open video 42 (msgType open_vedio, msgParam "42"); only the id and the
	 * title differ between calls.
	 */
	private static String message(int id) {
		return "{\"id\":" + id + ",\"title\":\"Goal " + id + "\",\"content\":\"A goal\",\"msgType\":\"open_vedio\",\"msgParam\":\"42\",\"showMode\":1,\"saveFlag\":1}";
	}

	@Test
	public void raisesTheNotificationInsideTheWindowAndKeepsTheMessage() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(JPushInterface.deliver(message(1)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// getSavedIntent gives the intent wrapped in the PendingIntent, so the activity can be
		// built from it as a tap would start it.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		PushActionActivity action = Robolectric.buildActivity(PushActionActivity.class, open).create().get();
		Intent player = shadowOf(action).getNextStartedActivity();
		assertEquals("com.ng.activity.player.VideoPlayerActivity", player.getComponent().getClassName());
		assertEquals(42, player.getIntExtra("videoId", 0));

		// With the third push time range saved, the next delivery must add no notification.
		new PlayerSettings(app).savePushTime(PlayerSettings.pushTimeRanges[2]);
		JPushInterface.deliver(message(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		ActivityController<PushActivity> list = Robolectric.buildActivity(PushActivity.class).setup();
		ListView view = (ListView) list.get().findViewById(R.id.listview);
		// Unwraps the adapter when the ListView has headers or footers, so positions count
		// messages only.
		ListAdapter adapter = view.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter() : view.getAdapter();
		assertEquals(2, adapter.getCount());
		TextView second = (TextView) adapter.getView(1, null, view).findViewById(R.id.name);
		assertEquals("Goal 1", second.getText().toString());
		// Presses the more view of the row for Goal 1, then the activity's deleteButton;
		// afterwards only Goal 2 must remain.
		adapter.getView(1, null, view).findViewById(R.id.more).performClick();
		list.get().deleteButton.performClick();
		assertEquals(1, adapter.getCount());
		assertEquals("Goal 2", ((TextView) adapter.getView(0, null, view).findViewById(R.id.name)).getText().toString());
	}
}
