/*
 * Turns each outcome of the Sina authorization flow in SinaWeiboOauthActivity into a broadcast for
 * AuthResultReceiver. The cancel callback and both error callbacks send ACTION_AUTH_CANCELED. The
 * completion callback saves the token for activity.userId and then sends ACTION_AUTH_OK. Every
 * path finishes the activity.
 */
package auth.weibo.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

final class SinaAuthListener implements com.weibo.sdk.android.d {
	
	final SinaWeiboOauthActivity activity;

	SinaAuthListener(SinaWeiboOauthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Log.v(activity.tag, "onCancel");
		//发送取消对话框广播
		Intent intent = new Intent(WeiboAuthManager.ACTION_AUTH_CANCELED);
		activity.sendBroadcast(intent);
		activity.finish();
	}

	@Override
	public void a(Bundle values) {
		Log.v(activity.tag, "onComplete");
		
		String token = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		String weiboId = values.getString("uid");
		com.weibo.sdk.android.a_2 accessToken = new com.weibo.sdk.android.a_2(token, expiresIn);
		// parseLong throws NumberFormatException if uid is missing or not numeric, and then no
		// token is saved and no broadcast is sent.
		accessToken.b(Long.parseLong(weiboId));
		// The save must come before the OK broadcast because the receiver reloads the token from
		// WeiboTokenStore to build the provider.
		WeiboTokenStore.saveSinaToken(activity, accessToken, activity.userId);
		
		//发送成功广播
		Intent intent = new Intent(WeiboAuthManager.ACTION_AUTH_OK);
		activity.sendBroadcast(intent);
		activity.finish();
	}

	@Override
	public void a(com.weibo.sdk.android.i error) {
		Log.v(activity.tag, "onError  " + error.getMessage());
		Intent intent = new Intent(WeiboAuthManager.ACTION_AUTH_CANCELED);
		activity.sendBroadcast(intent);
		activity.finish();
	}

	@Override
	public void a(com.weibo.sdk.android.j error) {
		Log.v(activity.tag, "onWeiboException  " + error.a() + ":" + error.getMessage());
		Intent intent = new Intent(WeiboAuthManager.ACTION_AUTH_CANCELED);
		activity.sendBroadcast(intent);
		activity.finish();
	}

}
