/*
 * Opens gallery 7, which the portal serves with three pictures, plus a picture in gallery 8 that
 * must not be counted. After loading, the screen must show the gallery name as its title, a
 * counter of 1 / 3, and the first caption. Moving the pager to index 1 and idling the main looper
 * runs the page-change handling. That must update the counter to 2 / 3 and the caption to the
 * second picture's. A total of 3 confirms the gallery 8 picture was left out.
 */
package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;

/** A gallery of three pictures shows its counter and captions as it pages. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"galleries\":[{\"id\":7,\"galleryName\":\"决赛\",\"description\":\"d\"}],"
			+ "\"pictures\":[{\"galleryId\":7,\"filePath\":\"http://gateway.example:2080/1.png\",\"description\":\"开球\",\"contentId\":71},"
			+ "{\"galleryId\":7,\"filePath\":\"http://gateway.example:2080/2.png\",\"description\":\"进球\",\"contentId\":72},"
			+ "{\"galleryId\":7,\"filePath\":\"http://gateway.example:2080/3.png\",\"description\":\"颁奖\",\"contentId\":73},"
			+ "{\"galleryId\":8,\"filePath\":\"http://gateway.example:2080/4.png\",\"description\":\"别的\",\"contentId\":81}]}");

	/** The texts of the switcher's two views (Robolectric's switcher doesn't track which one shows). */
	private static String counter(GalleryActivity a) {
		return ((TextView) a.pageInfoSwitcher.getChildAt(0)).getText() + "|" + ((TextView) a.pageInfoSwitcher.getChildAt(1)).getText();
	}

	@Test
	public void showsCounterAndCaptionsWhilePaging() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("id", 7).putExtra("contentType", 6);
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		// The test waits until the activity has received the gallery's pictures.
		await(() -> activity.resources != null);
		assertEquals("决赛", activity.titleView.getText().toString());
		assertTrue(counter(activity).contains("1 / 3"));
		assertEquals("开球", activity.detailView.getText().toString());
		activity.viewPager.setCurrentItem(1);
		// The page change is handled on the main looper, so it must be idled before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(counter(activity).contains("2 / 3"));
		assertEquals("进球", activity.detailView.getText().toString());
	}
}
