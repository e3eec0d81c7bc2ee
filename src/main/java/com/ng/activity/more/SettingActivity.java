/*
 * Settings screen that shows values from a PlayerSettings store in check boxes and labels and
 * writes changes back. Each check box writes through onCheckedChanged as soon as it toggles, while
 * the quality, refresh interval, push time and rotation entries open single-choice dialogs whose
 * listeners receive this activity. Cache cleaning needs mounted external storage; it shows dialog
 * 1 and runs CacheClearTask, and clearCacheDir passes a directory's entries to CacheFileFilter.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ng.ui.SafeDialog;
import com.ng.settings.PlayerSettings;
import com.ng.superuser.PhoneVerify;
import com.ng.title.DefaultTitle;

import java.io.File;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertBuilder;

import smc.ng.dxtv.hq.R;

public class SettingActivity extends ActActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Set once in onCreate; each label shows the current value of its setting.
	 */
	TextView qualityView;
	TextView autoRefreshView;
	TextView autoRotateView;
	TextView pushTimeView;
	PlayerSettings settings;

	// Walks the cache directory, the filter handles each entry
	void clearCacheDir(File file) {
		if (file.exists()) {
			file.listFiles(new CacheFileFilter(this));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// The only_wifi box passes its checked state unchanged to setNetworkMobile.
		case R.id.only_wifi:
			settings.setNetworkMobile(isChecked);
			break;
		case R.id.auto_next_episode:
			settings.setAutoNextEpisode(isChecked);
			break;
		case R.id.push2sound:
			settings.setSound(isChecked);
			break;
		case R.id.push2vibrate:
			settings.setVibrate(isChecked);
			break;
		case R.id.notify_from_phone_netword:
			settings.setNotifyPhoneNetwork(isChecked);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePN:
			startActivity(new Intent(this, PhoneVerify.class));
			break;
		case R.id.quality:
		case R.id.qualityLayout: {
			String qv = settings.getQualityName();
			int ratio = 0;
			int i = 0;
			// i only counts passes, while ratio is the index tested; the loop stops at the first
			// name equal to the stored one. With three names and a match at index 2, ratio is 2;
			// with no match, ratio reaches 3 and is reset to 0 below.
			while (i++ < PlayerSettings.qualityNames.length) {
				if (PlayerSettings.qualityNames[ratio].equals(qv))
					break;
				ratio++;
			}
			if (ratio >= PlayerSettings.qualityNames.length)
				ratio = 0;
			AlertBuilder dlg = new AlertBuilder(this);
			dlg.setTitle("请选择");
			dlg.setSingleChoiceItems(PlayerSettings.qualityNames, ratio, new SettingChoiceListener(this));
			dlg.show();
		}
			break;
		case R.id.autoRefresh:
		case R.id.autoRefreshLayout: {
			int refreshTime = settings.getAutoRefreshTime();
			// The loop keeps the last matching index, and with no match item 1 is preselected.
			int index = 1;
			for (int i = 0; i < PlayerSettings.refreshIntervalValues.length; i++) {
				if (refreshTime == PlayerSettings.refreshIntervalValues[i])
					index = i;
			}
			AlertBuilder dlg = new AlertBuilder(this);
			dlg.setTitle("请选择");
	        dlg.setSingleChoiceItems(PlayerSettings.refreshIntervalLabels, index, new SettingDetailChoiceListener(this));
			dlg.show();
		}
			break;
		case R.id.pushTimeLayout:
		case R.id.push2time: {
			AlertBuilder dlg = new AlertBuilder(this);
			dlg.setTitle("请选择");
            int pin = settings.getPushTimeIndex();
            // The listener also gets the starting index, which is the same value used as the
            // preselected item.
            dlg.setSingleChoiceItems(PlayerSettings.pushTimeLabels, pin, new ConfigChoiceListener(this, pin));
			dlg.show();
		}
			break;
		case R.id.autoRotateLayout:
		case R.id.auto_rotate_player: {
            AlertBuilder dlg = new AlertBuilder(this);
            dlg.setTitle("请选择");
            // 0 and 1 follow the order of the two labels, so manual is index 0 and auto-landscape
            // index 1.
            int ci = settings.isAutoRotatePlayer() ? 1 : 0;
            dlg.setSingleChoiceItems(new String[]{"手动", "横屏自动"}, ci, new OrientationChoiceListener(this));
            dlg.show();
		}
			break;
		case R.id.cleanCache:
			Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			// Cleaning needs mounted external storage; in any other state only a toast is shown
			// and no task starts.
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
			} else {
                // The dialog is shown before the task starts, so it covers the screen while
                // cleaning runs.
                showDialog(1);

				new CacheClearTask(this).execute();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new DefaultTitle());
		setContentView(R.layout.setting);
        settings = new PlayerSettings(this);
        CheckBox a = (CheckBox) findViewById(R.id.auto_next_episode);
		// The listener is attached before setChecked, so loading a stored true can fire
		// onCheckedChanged and write that same value back to settings; the other boxes follow the
		// same order.
		a.setOnCheckedChangeListener(this);
		a.setChecked(settings.isAutoNextEpisode());
		a = (CheckBox) findViewById(R.id.only_wifi);
		a.setOnCheckedChangeListener(this);
		a.setChecked(settings.isNetworkMobile());
		a = (CheckBox) findViewById(R.id.notify_from_phone_netword);
		a.setOnCheckedChangeListener(this);
		a.setChecked(settings.isNotifyPhoneNetwork());
		a = (CheckBox) findViewById(R.id.push2sound);
		a.setOnCheckedChangeListener(this);
		a.setChecked(settings.isSound());
		a = (CheckBox) findViewById(R.id.push2vibrate);
		a.setOnCheckedChangeListener(this);
		a.setChecked(settings.isVibrate());
		qualityView = (TextView) findViewById(R.id.quality);
		qualityView.setOnClickListener(this);
		qualityView.setText(settings.getQualityName());

		pushTimeView = (TextView) findViewById(R.id.push2time);
		pushTimeView.setOnClickListener(this);
		// The stored push time index is used directly as the label index.
		pushTimeView.setText(PlayerSettings.pushTimeLabels[settings.getPushTimeIndex()]);

		autoRefreshView = (TextView) findViewById(R.id.autoRefresh);
		autoRefreshView.setOnClickListener(this);
		int refreshTime = settings.getAutoRefreshTime();
		// Uses the same default of 1 as the click handler, so a stored time not found in the table
		// shows label 1.
		int index = 1;
		for (int i = 0; i < PlayerSettings.refreshIntervalValues.length; i++) {
			if (refreshTime == PlayerSettings.refreshIntervalValues[i])
				index = i;
		}
		autoRefreshView.setText(PlayerSettings.refreshIntervalLabels[index]);

		autoRotateView = (TextView) findViewById(R.id.auto_rotate_player);
		autoRotateView.setOnClickListener(this);
		autoRotateView.setText(settings.isAutoRotatePlayer() ? "横屏自动" : "手动");

		findViewById(R.id.qualityLayout).setOnClickListener(this);
		findViewById(R.id.autoRefreshLayout).setOnClickListener(this);
		findViewById(R.id.autoRotateLayout).setOnClickListener(this);
		findViewById(R.id.cleanCache).setOnClickListener(this);
		findViewById(R.id.pushTimeLayout).setOnClickListener(this);
		findViewById(R.id.changePN).setOnClickListener(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets a SafeDialog made non-cancelable, so the back key cannot dismiss it
		// while the cache task runs.
		Dialog dialog = new SafeDialog(this);
		dialog.setCancelable(false);
		return dialog;
	}

}
