/*
 * With empty portal data, the image path is not served and answers 404. The screen must then hide
 * its loading view and show the no-data page with the load-failure text.
 */
package com.ng.activity;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The full-screen image: a picture that can't be downloaded shows the failure page. */
@RunWith(RobolectricTestRunner.class)
public class ImageScanActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{}");

	@Test
	public void aPictureThatAnswers404ShowsTheFailurePage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageScanActivity.class)
				.putExtra("PicPath", "http://gateway.example:2080/images/missing.png").putExtra("title", "看台");
		ImageScanActivity a = Robolectric.buildActivity(ImageScanActivity.class, intent).setup().get();
		// Hiding the loading view is the signal that the failed load has been handled.
		await(() -> a.loadingView.getVisibility() == View.GONE);
		assertEquals(View.GONE, a.loadingView.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.nodata).getVisibility());
		assertEquals("图片加载失败!", ((TextView) a.findViewById(R.id.nodateText)).getText().toString());
	}
}
