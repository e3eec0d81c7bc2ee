/*
 * Takes a user setting fetched from the server and saves its receive start and end times as one
 * "start&end" push range through PlayerSettings. A null result leaves the saved range unchanged,
 * and the Boolean status is ignored.
 */
package com.ng.settings;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SettingInfo;

final class SettingsCallback extends AsyncCallback<Boolean, SettingInfo> {
	final PlayerSettings settings;
	
	SettingsCallback(PlayerSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onResult(Boolean msg, SettingInfo result) {
		SettingInfo si = result;
		if (si != null) {
			settings.savePushTime(new StringBuilder(String.valueOf(si.getReceiveStartTime())).append("&")
					.append(si.getReceiveEndTime()).toString());
		}
	}
}
