/*
 * Persists weibo tokens in the SharedPreferences file "com_weibo_sdk_android". Keys combine the
 * app's int user id with the platform, such as 7_sina_weibo_token. The save methods write every
 * field and commit. The load methods read the fields back with defaults for missing keys, and
 * clearToken removes one platform's keys for one user.
 */
package auth.weibo.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微博访问权信息保存类
 */
public final class WeiboTokenStore {

	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
	}
	
	public static com.weibo.sdk.android.a_2 loadSinaToken(Context context, int userId) {
		// Missing keys give an empty token string, an expiry of 0 and a uid of -1. A user who
		// never authorized therefore still gets a token object, never null.
		com.weibo.sdk.android.a_2 accessToken = new com.weibo.sdk.android.a_2();
		SharedPreferences pref = getPreferences(context);
		accessToken.c(pref.getString(userId+"_sina_weibo_token", ""));
		accessToken.a(pref.getLong(userId+"_sina_weibo_expiresTime", 0));
		accessToken.b(pref.getLong(userId+"_sina_weibo_uid", -1));
		return accessToken;
	}

	public static void clearToken(Context context, int userId, WeiboPlatform platform){
		// For Sina only the token and expiry keys are removed; the uid key is left in place.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if(platform==WeiboPlatform.SINA_WEIBO){
			editor.remove(userId+"_sina_weibo_token");
			editor.remove(userId+"_sina_weibo_expiresTime");
		}else{
			editor.remove(userId+"_tencent_weibo_token");
			editor.remove(userId+"_tencent_weibo_expiresTime");
			editor.remove(userId+"_tencent_weibo_openid");
			editor.remove(userId+"_tencent_weibo_openkey");
		}
		editor.commit();
	}
	
	//保存腾讯微博授权信息
	public static void saveTencentToken(Context context, com.tencent.weibo.f.a_2 accessToken, int userId){
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(userId+"_tencent_weibo_token", accessToken.g());
		// parseLong throws NumberFormatException if h() is not a decimal number, and then nothing
		// is committed.
		long expiresIn = Long.parseLong(accessToken.h());
		editor.putLong(userId+"_tencent_weibo_expiresTime", expiresIn);
		editor.putString(userId+"_tencent_weibo_openid", accessToken.a());
		editor.putString(userId+"_tencent_weibo_openkey", accessToken.b());
		editor.commit();
	}
	
	//保存新浪微博授权信息
	public static void saveSinaToken(Context context, com.weibo.sdk.android.a_2 accessToken, int userId){
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(userId+"_sina_weibo_token", accessToken.b());
		// The value is stored under an expiresTime key exactly as d() returns it, without any
		// conversion.
		long expiresIn = accessToken.d();
		editor.putLong(userId+"_sina_weibo_expiresTime", expiresIn);
		editor.putLong(userId+"_sina_weibo_uid", accessToken.e());
		editor.commit();
	}
	
	public static com.tencent.weibo.f.a_2 loadTencentToken(Context context, com.tencent.weibo.f.a_2 accessToken, int userId) {
		SharedPreferences pref = getPreferences(context);
		// The token object is filled in place and also returned. Missing keys become empty
		// strings.
		accessToken.h(pref.getString(userId+"_tencent_weibo_token", ""));
		// The expiry is stored as a long but set as a string, so it is converted back; a missing
		// value becomes "0".
		accessToken.i(Long.toString(pref.getLong(userId+"_tencent_weibo_expiresTime", 0)));
		accessToken.b(pref.getString(userId+"_tencent_weibo_openid", ""));
		accessToken.c(pref.getString(userId+"_tencent_weibo_openkey", ""));
		return accessToken;
	}
}
