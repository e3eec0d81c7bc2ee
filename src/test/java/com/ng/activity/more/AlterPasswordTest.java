/*
 * Signs in as the single seeded user, enters a wrong old password and a matching new pair,
 * submits, and checks both the toast and that the stored password is unchanged.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;
import static portal.Steps.type;

import com.jalnefen.pms.codec.Base64Strings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** The wrong old password gets the code's message and the password stays. */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[" + Steps.USER + "]}");

	@Test
	public void wrongOldPasswordShowsMessage() throws Exception {
		// The password is passed in its Base64 form, the same form the server stores, as the last
		// assertion shows.
		Steps.signIn("13800138000", Base64Strings.encodeString("secret1"));
		AlterPassword alter = Robolectric.buildActivity(AlterPassword.class).setup().get();
		type(alter, R.id.etOld, "guess12");
		type(alter, R.id.etNew1, "newpass1");
		type(alter, R.id.etNew2, "newpass1");
		// button2 is the control that submits the change.
		alter.findViewById(android.R.id.button2).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// The stored value must still be the Base64 of the old password.
		assertEquals(Base64Strings.encodeString("secret1"), portal.server().list("users").get(0).get("password").getAsString());
	}
}
