package com.ng.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ng.account.MessageStore;
import com.ng.feeflag.AppUtils;
import com.ng.settings.PlayerSettings;
import com.jalnefen.pms.core.pojo.MessageInfo;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's messages (a MessageInfo as JSON), keeps them in the message store and
 * shows or opens them when they arrive inside the user's push time window.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		MessageInfo info = AppUtils.getGson().fromJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), MessageInfo.class);
		if (info == null) {
			return;
		}
		MessageStore.getInstance().saveMessage(info);
		PlayerSettings settings = new PlayerSettings(context);
		settings.getPushTimeRange(new NotificationCallback(this, info, context, settings));
	}
}
