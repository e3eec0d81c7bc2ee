package portal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.activity.more.LoginActivity;
import com.ng.ui.AsyncCallback;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import smc.ng.dxtv.hq.R;

/** Steps the tests share. */
public final class Steps {

	/** A registered user for the stand-in's data: account 13800138000, password secret1. */
	public static final String USER = "{\"id\":7,\"account\":\"13800138000\",\"accountType\":2,\"password\":\""
			+ Base64Strings.encodeString("secret1") + "\"}";

	/** Lets request threads finish and runs the main looper, its clock keeping pace, until done holds (10 s at most). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Signs in on LoginActivity as a user does; the screen is returned at once. */
	public static LoginActivity logIn(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.editAccount, account);
		type(login, R.id.editPassword, password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/** Signs in through AccountManager with the password as sent; the signed-in user, or null. */
	public static UserInfo signIn(String account, String password) throws InterruptedException {
		UserInfo[] user = new UserInfo[1];
		AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), account, password, 2, new AsyncCallback<ResultInfo, UserInfo>() {
			public void onResult(ResultInfo result, UserInfo u) {
				user[0] = u;
			}
		});
		await(() -> user[0] != null);
		return user[0];
	}
}
