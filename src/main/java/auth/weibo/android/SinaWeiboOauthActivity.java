/*
 * Hosts Sina authorization for one app user. onCreate reads userId, builds the SDK auth object
 * from the app-key and redirect-URL string resources, and starts it with SinaAuthListener, which
 * saves the token and broadcasts the outcome. Activity results are forwarded to the SDK object,
 * and Back broadcasts a cancel.
 */
package auth.weibo.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 *   微博认证授权回调页面
 */
public class SinaWeiboOauthActivity extends Activity {
	
	final String tag = SinaWeiboOauthActivity.class.getSimpleName();
	private com.weibo.sdk.android.b.a_2 weiboAuth;
	private com.weibo.sdk.android.b_2 authInfo;
	//需要存储的用户userId
	int userId;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (weiboAuth!=null) {
			// This is only forwarded once onCreate has created weiboAuth.
			weiboAuth.a(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// If the extra is missing, -1 is used, and the tokens are then saved under keys that start
		// with "-1_".
		userId = getIntent().getIntExtra("userId", -1);
		
		authInfo=com.weibo.sdk.android.b_2.a(getResources().getString(smc.ng.dxtv.hq.R.string.weibo_sign_appkey_gdsjt),
				getResources().getString(smc.ng.dxtv.hq.R.string.weibo_sign_redirect_url));
		weiboAuth = new com.weibo.sdk.android.b.a_2(this, authInfo);
		weiboAuth.a(new SinaAuthListener(this));
	}
	
	/**
	 * 拦截Back键，停止绑定
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the same canceled broadcast as the SDK's cancel path, so the
		// AuthResultReceiver from WeiboAuthManager still gets a result and unregisters itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(WeiboAuthManager.ACTION_AUTH_CANCELED);
			sendBroadcast(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
