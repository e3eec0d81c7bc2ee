package com.ng.activity.more;

import static org.junit.Assert.assertEquals;

import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.account.AppDatabase;
import com.ng.ui.AsyncCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/** The wrong old password gets the code's message and the password stays. */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":7,\"account\":\"13800138000\",\"accountType\":2,\"password\":\""
			+ Base64Strings.encodeString("secret1") + "\"}]}");

	@Before
	@After
	public void freshDatabase() {
		AppDatabase.getInstance().getHelper().close();
	}

	/** Signs the stand-in's user in the way LoginActivity does. */
	static void signIn() throws InterruptedException {
		AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), "13800138000",
				Base64Strings.encodeString("secret1"), 2, new AsyncCallback<ResultInfo, UserInfo>() {
					public void onResult(ResultInfo s, UserInfo r) {
					}
				});
		RegisterActivityTest.await(() -> AccountManager.getInstance().getCurrentUser() != null);
	}

	@Test
	public void wrongOldPasswordShowsMessage() throws Exception {
		signIn();
		AlterPassword alter = Robolectric.buildActivity(AlterPassword.class).setup().get();
		RegisterActivityTest.type(alter, R.id.etOld, "guess12");
		RegisterActivityTest.type(alter, R.id.etNew1, "newpass1");
		RegisterActivityTest.type(alter, R.id.etNew2, "newpass1");
		alter.findViewById(android.R.id.button2).performClick();
		RegisterActivityTest.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(Base64Strings.encodeString("secret1"), portal.server().list("users").get(0).get("password").getAsString());
	}
}
