/*
 * Finishes a push-time save started by ConfigChoiceListener: it removes dialog 1, then either
 * updates the label and stored setting for the chosen index or toasts a failure.
 */
package com.ng.activity.more;

import android.widget.Toast;

import com.ng.settings.PlayerSettings;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

final class ConfigUpdateCallback extends AsyncCallback {
	private final int index;
	final ConfigChoiceListener parent;

	ConfigUpdateCallback(ConfigChoiceListener parent, int index) {
		super();
		this.parent = parent;
		this.index = index;
	}

	@Override
	public final void onResult(Object result, Object errorMsg) {
		ResultInfo ret = (ResultInfo) result;

		parent.activity.removeDialog(1);

		// Local state changes only after the server accepts, so the label and saved setting match
		// what the server holds.
		if (ret.isSuccess()) {
			parent.activity.pushTimeView.setText(PlayerSettings.pushTimeLabels[index]);
			parent.activity.settings.savePushTime(PlayerSettings.pushTimeRanges[index]);
		} else
			Toast.makeText(parent.activity, "配置失败了！", Toast.LENGTH_SHORT).show();
	}

}
