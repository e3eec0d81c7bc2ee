/*
 * Fills the weibo editor with 128 characters so its counter shows 2 left, then types three more.
 * The first two reach the 130 limit and the third is cut back, leaving the counter at 0 and the
 * cursor at 130.
 */
package com.ng.activity.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weibo editor counts down from 130 and cuts back a character typed past it. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareWinTest {

	@Test
	public void typingPast130IsCutBack() {
		// A run of 128 'a' characters.
		String text = new String(new char[128]).replace('\0', 'a');
		ShareContent content = new ShareContent(new String[] { text }, null, -1, 3, 5);
		WeiboShareWin win = Robolectric.buildActivity(WeiboShareWin.class, new Intent().putExtra("shareContent", content)).setup().get();
		assertEquals("2", win.countView.getText().toString());
		for (String c : new String[] { "b", "c", "d" }) {
			// Inserts at the cursor, one character at a time, as typing would.
			win.contentEdit.getText().insert(win.contentEdit.getSelectionStart(), c);
		}
		assertEquals(text + "bc", win.contentEdit.getText().toString());
		assertEquals("0", win.countView.getText().toString());
		assertEquals(130, win.contentEdit.getSelectionStart());
	}
}
