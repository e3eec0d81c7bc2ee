/*
 * Entry point for weibo authorization. It builds a ShareProvider from the token stored for an app
 * user and platform. When none can be built, it registers an AuthResultReceiver and launches that
 * platform's authorization activity, whose OK or canceled broadcast the receiver passes to the
 * same callback. isAuthorized only checks whether a provider can be built.
 */
package auth.weibo.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 微博授权管理器
 */
public final class WeiboAuthManager {
	
	public WeiboAuthManager(Context context) {
		this.context = context;
	}

	Context context;
	
	public final ShareProvider getShareTarget(int userId, WeiboPlatform platform){
		ShareProvider provider = null;
		if(platform==WeiboPlatform.SINA_WEIBO){
			com.weibo.sdk.android.a_2 token = WeiboTokenStore.loadSinaToken(context, userId);
			// A provider is created only when a() on the loaded token returns true. Otherwise null
			// is returned.
			if(token.a()){
				SinaShareProvider sp = new SinaShareProvider(token);
				provider = sp;
			}
		}else if(platform==WeiboPlatform.TENCENT_WEIBO){
			// createOAuth supplies the Tencent token object, which is then filled with the values
			// stored for userId.
			com.tencent.weibo.f.a_2 token = TencentWeiboOauthActivity.createOAuth(context);
			token = WeiboTokenStore.loadTencentToken(context, token, userId);
			if(token.f()){
				TencentShareProvider sp = new TencentShareProvider(token);
				provider = sp;
			}
		}
		return provider;
	}
	
	/**
	 * 开始授权
	 * @param callback 返回的参数是ShareProvider，授权完成后可以直接获取用户信息
	 */
	public final void authorize(int userId, WeiboPlatform platform, ShareCallback<Boolean, ShareProvider> callback){
		ShareProvider provider = getShareTarget(userId, platform);
		if(provider==null){
			// The receiver is registered before the activity starts so its broadcast cannot be
			// missed.
			AuthResultReceiver resultReceiver = new AuthResultReceiver(this,userId, platform, callback);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_AUTH_OK);
			filter.addAction(ACTION_AUTH_CANCELED);
			context.registerReceiver(resultReceiver, filter);
			
			Intent intent = new Intent();
			intent.putExtra("userId", userId);
			// Any platform other than Sina opens the Tencent activity.
			if(platform==WeiboPlatform.SINA_WEIBO) intent.setClass(context, SinaWeiboOauthActivity.class);
			else intent.setClass(context, TencentWeiboOauthActivity.class);
			context.startActivity(intent);
		}else{
			// Here provider is non-null, so the callback always receives true.
			if(callback!=null) callback.onResult(provider!=null, provider);
		}
	}
	
	/**
	 * 判断是否授权
	 */
	public final boolean isAuthorized(int userId, WeiboPlatform platform){
		ShareProvider provider = getShareTarget(userId, platform);
		return provider!=null;
	}

	public static final String ACTION_AUTH_OK = "action.weibo.oauth.ok";
	public static final String ACTION_AUTH_CANCELED = "action.weibo.oauth.canceled";
}
