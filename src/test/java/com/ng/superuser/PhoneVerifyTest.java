/*
 * Presses PhoneVerify's apply button with a phone number typed and the code field empty; a toast
 * must ask for the code and the server must record no verify_code request.
 */
package com.ng.superuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** Without a verify code PhoneVerify asks for one and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyTest {

	@Rule
	public PortalRule portal = new PortalRule("{}");

	@Test
	public void emptyCodeIsAskedForAndNotSent() throws Exception {
		PhoneVerify verify = Robolectric.buildActivity(PhoneVerify.class).setup().get();
		((TextView) verify.findViewById(R.id.editAccount)).setText(PayHelperTest.PHONE);
		verify.findViewById(R.id.apply).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Gives any request thread 200 ms to reach the server, so an empty request list means
		// nothing was sent rather than not yet arrived.
		Thread.sleep(200);
		assertTrue(portal.server().requests("/pms-service/sms/verify_code").isEmpty());
	}
}
