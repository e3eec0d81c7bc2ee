/*
 * Logs in against a stub holding one user (Steps.USER) with a wrong password. It then checks the
 * toast text, that LoginActivity keeps running, and that AccountManager has no current user.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ng.account.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;

/** A wrong password shows the server's message and signs nobody in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[" + Steps.USER + "]}");

	@Test
	public void wrongPasswordShowsMessage() throws Exception {
		LoginActivity login = Steps.logIn("13800138000", "wrong12");
		// The login reply comes back asynchronously, so the toast is read only after at least one
		// toast has been shown.
		Steps.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(AccountManager.getInstance().getCurrentUser());
	}
}
