/*
 * Takes one account through registration, sign-out and password sign-in against an empty portal
 * stub. The SMS code is read back from the stub's verifyCodes list, so no real message is needed.
 * After registration AccountManager must hold the new account, and quitting from UserInfoActivity
 * clears it. Logging in again must bring back a profile showing the registered name.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static portal.Steps.await;
import static portal.Steps.type;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ng.account.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** Register with the SMS code, sign out, sign in with the password and see the profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{}");

	@Test
	public void registerSignOutSignInShowsProfile() throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.editAccount, "13800138000");
		reg.findViewById(R.id.getVerifyCode).performClick();
		// Waits until the code button is disabled before reading the first entry of the stub's
		// verifyCodes list.
		await(() -> !reg.verifyCodeButton.isEnabled());
		type(reg, R.id.editVerifyCode, portal.server().list("verifyCodes").get(0).get("verifyCode").getAsString());
		type(reg, R.id.editPassword, "secret1");
		type(reg, R.id.editPassword2, "secret1");
		type(reg, R.id.editEmail, "li@example.com");
		type(reg, R.id.editName, "小李");
		((CheckBox) reg.findViewById(R.id.cbPact)).setChecked(true);
		reg.findViewById(R.id.register_button).performClick();
		await(reg::isFinishing);
		assertEquals("13800138000", AccountManager.getInstance().getCurrentUser().getAccount());

		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		info.findViewById(R.id.quitLogin).performClick();
		assertNull(AccountManager.getInstance().getCurrentUser());

		LoginActivity login = Steps.logIn("13800138000", "secret1");
		await(login::isFinishing);
		assertTrue(login.isFinishing());
		// Both counts are 2 over the whole test, which spans the registration and the later
		// password login. Waiting on favorite_list first gives the asynchronous requests time to
		// arrive before log_save is counted.
		await(() -> portal.server().requests("/pms-service/favorite/favorite_list").size() == 2);
		assertEquals(2, portal.server().requests("/pms-service/user/login/log_save").size());

		// A new UserInfoActivity is built so that its header is filled from the state after the
		// password login.
		info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals("小李", ((TextView) info.findViewById(R.id.headName)).getText().toString());
	}
}
