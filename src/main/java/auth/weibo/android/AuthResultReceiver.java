/*
 * Listens for the broadcast that ends an authorization screen and reports it to the caller of
 * WeiboAuthManager.authorize. On the OK action it rebuilds a provider from the newly stored token,
 * starts a user-info refresh and hands the provider to the callback. On the canceled action it
 * reports false with null. Each case shows a toast.
 */
package auth.weibo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class AuthResultReceiver extends BroadcastReceiver {
	
	final WeiboAuthManager manager;
	
	private final int userId;
	private final WeiboPlatform platform;
	private final ShareCallback callback;

	AuthResultReceiver(WeiboAuthManager manager,int userId, WeiboPlatform platform, ShareCallback callback) {
		super();
		this.manager = manager;
		this.userId = userId;
		this.platform = platform;
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Unregistering first means each receiver handles a single broadcast; this call throws if
		// the receiver is not registered on manager.context.
		manager.context.unregisterReceiver(this);
		String action = intent.getAction();
		if(WeiboAuthManager.ACTION_AUTH_OK.equals(action)){
			ShareProvider provider = manager.getShareTarget(userId, platform);
			if(provider!=null) provider.fetchUserInfo(manager.context, null);
			// Success depends on whether a provider can be built from the saved token, not on the
			// broadcast alone.
			if(callback!=null) callback.onResult(provider!=null, provider);
			Toast.makeText(manager.context, "授权成功", Toast.LENGTH_LONG).show();
		}else if(WeiboAuthManager.ACTION_AUTH_CANCELED.equals(action)){
			if(callback!=null) callback.onResult(false, null);
			Toast.makeText(manager.context, "授权失败", Toast.LENGTH_LONG).show();
		}
	}

}
