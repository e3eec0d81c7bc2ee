package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalnefen.pms.codec.Base64Strings;
import com.ng.account.AccountManager;
import com.ng.account.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** A wrong password shows the server's message and signs nobody in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":7,\"account\":\"13800138000\",\"accountType\":2,\"password\":\""
			+ Base64Strings.encodeString("secret1") + "\"}]}");

	@Before
	@After
	public void freshDatabase() {
		AppDatabase.getInstance().getHelper().close();
	}

	@Test
	public void wrongPasswordShowsMessage() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegisterActivityTest.type(login, R.id.editAccount, "13800138000");
		RegisterActivityTest.type(login, R.id.editPassword, "wrong12");
		login.findViewById(R.id.login_button).performClick();
		RegisterActivityTest.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(AccountManager.getInstance().getCurrentUser());
	}
}
