/*
 * Feeds AppUtils.loadSubsections a portal answer with two subsections of section 10 and checks the
 * fee flag and order URL it stores for each section id.
 */
package com.ng.feeflag;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;

import android.content.Context;

import com.jalnefen.pms.core.pojo.SectionInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;

/** loadSubsections sends subsection_list and stores each section's fee flag and order URL. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	/**
	 * Each jsonPrameters is a string holding its own JSON object: section 11 has feeflag "1" and
	 * an orderUrl, and section 12 has only feeflag "0".
	 */
	@Rule
	public PortalRule portal = new PortalRule("{\"sections\":["
			+ "{\"id\":11,\"parentId\":10,\"jsonPrameters\":\"{\\\"feeflag\\\":\\\"1\\\",\\\"orderUrl\\\":\\\"http://n.portal.example/GMPP/a.jsp\\\"}\"},"
			+ "{\"id\":12,\"parentId\":10,\"jsonPrameters\":\"{\\\"feeflag\\\":\\\"0\\\"}\"}]}");

	@Test
	public void subsectionFeeFlagsAreStored() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppUtils.loadSubsections(context, 10, "subsection_list");
		// Pumps the main looper until AppUtils.loading reads true, or for 10 s at most.
		await(() -> AppUtils.loading);
		// Fee flag "1" must map to CollectFee and "0" to Free.
		assertEquals(SectionInfo.FeeFlag.CollectFee, AppUtils.getSectionFeeFlag(context, 11));
		assertEquals(SectionInfo.FeeFlag.Free, AppUtils.getSectionFeeFlag(context, 12));
		assertEquals("http://n.portal.example/GMPP/a.jsp", AppUtils.getOrderUrl(context, 11));
	}
}
