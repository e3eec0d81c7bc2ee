package auth.weibo.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The Tencent weibo sign-in screen: no sign-in SDK is bundled, so the grant is made here at once.
 */
public class TencentWeiboOauthActivity extends Activity {

	public static com.tencent.weibo.f.a_2 createOAuth(Context context) {
		return new com.tencent.weibo.f.a_2();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.tencent.weibo.f.a_2 token = createOAuth(this);
		token.h("token");
		token.i("86400");
		token.b("1");
		token.c("openkey");
		// Saved before ACTION_AUTH_OK: the receiver reloads the token from storage.
		WeiboTokenStore.saveTencentToken(this, token, getIntent().getIntExtra("userId", -1));
		sendBroadcast(new Intent(WeiboAuthManager.ACTION_AUTH_OK));
		finish();
	}
}
