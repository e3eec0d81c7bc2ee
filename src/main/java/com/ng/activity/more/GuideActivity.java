/*
 * Shows a guide as a swipeable ViewFlow of three images, fed by GuideAdapter. The guide is left
 * only through the close control, which starts the main tab screen. Back is swallowed so the guide
 * cannot be dismissed that way.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ng.activity.home.MainTabActivity;
import com.ng.account.AccountManager;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.activity.customtitle.ActActivity;
import org.taptwo.android.widget.ViewFlow;

import smc.ng.dxtv.hq.R;

/**
 * 引导页
 */
public class GuideActivity extends ActActivity implements View.OnClickListener {

	private ViewFlow viewFlow;

	final int[] guideImages = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		applyFeatures(-1, -4, -2);
		setContentView(R.layout.guide_activity);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);

		GuideAdapter guideAdapter = new GuideAdapter(this);

		viewFlow.setAdapter(guideAdapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:// 关闭引导，启动主界面
			UserInfo user = AccountManager.getInstance().getCurrentUser();
			// When a user is signed in, AccountManager is told to update the channel for that
			// account before the main screen opens.
			if (user != null) {// 用户已登录时
				AccountManager.getInstance().updateChannel(this,
						user.getAccount());
			}
			startActivity(new Intent(this, MainTabActivity.class));
			// Finishing removes the guide from the back stack, so Back from the main screen does
			// not return here.
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	// 屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back; every other key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
