/*
 * Signs in as user 7, whose stub password is stored Base64-encoded, and edits the nickname on
 * UserInfoEditActivity. It then checks that a later AccountManager.loadUserDetail returns the
 * edited name, so the change reached the portal stub and not only the screen.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertEquals;
import static portal.Steps.await;
import static portal.Steps.type;

import android.widget.TextView;

import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** A new nickname goes to user_update and comes back from user_detail. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":7,\"account\":\"13800138000\",\"accountType\":2,\"nickname\":\"老王\","
			+ "\"email\":\"w@example.com\",\"password\":\"" + Base64Strings.encodeString("secret1") + "\"}]}");

	@Test
	public void editedNicknameIsWhatDetailReturns() throws Exception {
		// signIn is given the already encoded password, the same form the stub stores.
		Steps.signIn("13800138000", Base64Strings.encodeString("secret1"));
		UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
		assertEquals("老王", ((TextView) edit.findViewById(R.id.name)).getText().toString());
		type(edit, R.id.name, "王五");
		// Saving runs asynchronously; the edit screen finishing is the signal that the update has
		// been sent.
		edit.findViewById(R.id.upload).performClick();
		await(edit::isFinishing);

		// A one-element array lets the anonymous callback hand its user back to the test thread;
		// the wait ends once it has been filled.
		UserInfo[] detail = new UserInfo[1];
		AccountManager.getInstance().loadUserDetail(edit, 7, new AsyncCallback<Boolean, UserInfo>() {
			public void onResult(Boolean ok, UserInfo user) {
				detail[0] = user;
			}
		});
		await(() -> detail[0] != null);
		assertEquals("王五", detail[0].getNickname());
	}
}
