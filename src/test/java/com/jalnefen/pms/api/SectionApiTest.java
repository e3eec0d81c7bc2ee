/*
 * Checks that fetchSectionContentPage turns a portal answer into SectionContent objects. The rule
 * serves section 3712 with one content item. The test requests that section with a page size of 20
 * and waits for the callback. It then checks that every served field comes through unchanged.
 */
package com.jalnefen.pms.api;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;

import com.jalnefen.pms.core.pojo.SectionContent;
import com.ng.ui.AsyncCallback;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;

@RunWith(RobolectricTestRunner.class)
public class SectionApiTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"sections\":[{\"id\":3712,\"sectionName\":\"启动广告\",\"sectionContents\":"
			+ "[{\"id\":5,\"contentType\":11,\"name\":\"开赛\",\"feeFlag\":1,\"createTime\":\"2024-05-01 20:30:00\","
			+ "\"horizontalPic\":\"/images/ad.png\",\"url\":\"http://gateway.example:2080/ad.html\"}]}]}");

	@Test
	public void fetchSectionContentPageTurnsTheAnswerIntoContents() throws Exception {
		// A one-slot array lets the anonymous callback hand its result back to the test thread.
		final Object[] got = new Object[1];
		SectionApi.fetchSectionContentPage(RuntimeEnvironment.getApplication(), 3712, 20,
				new AsyncCallback<Integer[], List<SectionContent>>() {
					@Override
					public void onResult(Integer[] counts, List<SectionContent> contents) {
						got[0] = contents;
					}
				});
		// The test waits until the callback has filled the slot.
		await(() -> got[0] != null);
		SectionContent ad = ((List<SectionContent>) got[0]).get(0);
		assertEquals("开赛", ad.getName());
		assertEquals(11, ad.getContentType());
		assertEquals(1, ad.getFeeFlag());
		assertEquals("/images/ad.png", ad.getHorizontalPic());
		assertEquals("http://gateway.example:2080/ad.html", ad.getUrl());
		// createTime was parsed into a Date. Formatting it with the same pattern must give back
		// the exact served text.
		assertEquals("2024-05-01 20:30:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ad.getCreateTime()));
	}
}
