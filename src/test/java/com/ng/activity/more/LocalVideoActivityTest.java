/*
 * Registers a content provider under the media authority that answers any query with two fixed
 * videos, then opens the local video list. No wait is needed, as the query runs during setup. A
 * tap on the second row must finish the activity with RESULT_OK and that row's id.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import smc.ng.dxtv.hq.R;

/** The device's videos from MediaStore are listed; a tap hands the picked id back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoActivityTest {

	/** The device's media store, holding two videos. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Ignores the uri, projection, selection and sort, and returns both rows on every call;
		 * the columns follow MediaStore's names, with size in bytes and duration in milliseconds.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "_display_name", "_size", "_data", "duration" });
			c.addRow(new Object[] { 41L, "goal.mp4", 2048L, "/sdcard/DCIM/goal.mp4", 61000 });
			c.addRow(new Object[] { 42L, "match.3gp", 4096L, "/sdcard/DCIM/match.3gp", 125000 });
			return c;
		}

		/**
		 * Returning true marks the provider as ready to serve queries.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining operations do nothing: no type, no inserted uri and no changed rows.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void listsTheVideosAndReturnsThePickedId() {
		// Registering under media makes queries for MediaStore's media URIs reach this provider.
		ShadowContentResolver.registerProviderInternal("media", new MediaStoreStandIn());
		LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name);
		assertEquals("match.3gp", name.getText().toString());

		// Taps list position 1, the 3gp video with id 42.
		shadowOf(list).performItemClick(1);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The caller gets the MediaStore _id as a long extra named id.
		assertEquals(42L, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
	}
}
