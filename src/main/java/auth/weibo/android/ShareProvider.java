/*
 * Base class for per-platform share providers. Subclasses supply sharing, user-info fetching and
 * the account id. This class caches user info as JSON in a ConfigStore named "weibo_info", keyed
 * by getUserId().
 */
package auth.weibo.android;

import android.content.Context;
import android.text.TextUtils;

import auth.weibo.android.model.UserInfo2;
import com.google.gson.Gson;

/**
 * 第三方微博授权提供者
 */
public abstract class ShareProvider {
	
	/**
	 * 文字分享
	 */
	public abstract void shareText(String text, ShareCallback<Boolean, Void> callback);
	
	/**
	 * 分享带本地图片
	 * @param imgPath 本地图片路径
	 * @param text 内容
	 */
	public abstract void shareWithLocalImage(String text, String imgPath, ShareCallback<Boolean, Void> callback);
	
	/**
	 * 分享带网络地址的图片
	 * @param imgUrl 网络地址
	 * @param text 内容
	 */
	public abstract void shareWithImage(String text, String imgUrl, ShareCallback<Boolean, Void> callback);
	
	/**
	 * 获取用户信息
	 */
	public abstract void fetchUserInfo(Context context, ShareCallback<Boolean, UserInfo2> callback);
	
	/**
	 * 加载用户信息,将会触发一次远端数据更新
	 */
	public final UserInfo2 loadUserInfo(Context context){
		UserInfo2 userInfo = null;
		org.ql.utils.storage.ConfigStore store = new org.ql.utils.storage.ConfigStore(context, "weibo_info");
		String json = store.getString(getUserId());
		store.commit();
		// An empty or missing entry leaves userInfo null, and null is returned.
		if(!TextUtils.isEmpty(json)){
			userInfo = new Gson().fromJson(json, new UserInfoTypeToken(this).getType());
		}
		// The refresh runs with a null callback, so the value returned is the cached one read
		// above and never reflects this fetch.
		fetchUserInfo(context, null);
		return userInfo;
	}
	
	/**
	 * 保存用户信息
	 */
	final void saveUserInfo(Context context, UserInfo2 userInfo) {
		// A null userInfo, for example from a failed fetch, leaves the existing cache entry as it
		// is.
		if(userInfo!=null){
			org.ql.utils.storage.ConfigStore store = new org.ql.utils.storage.ConfigStore(context, "weibo_info");
			String json = new Gson().toJson(userInfo);
			store.putString(getUserId(), json);
			store.commit();
		}
	}

	/**
	 * 获取授权的用户id
	 */
	public abstract String getUserId();
}
