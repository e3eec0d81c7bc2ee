/*
 * Lets a user bind or unbind Sina and Tencent Weibo accounts for one user id, showing each binding
 * as a checkbox image. onCreate reads the id and paints both boxes from the auth manager's stored
 * state. A tap on a row or its box checks that state again and either starts authorization, whose
 * BindCallback repaints the box, or opens a confirm dialog whose UnbindListener clears the token.
 * The checkbox fields and userId are package-visible because those helper classes read them.
 */
package com.ng.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertBuilder;

import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

import com.ng.title.AppTitleBar;

import smc.ng.dxtv.hq.R;

public class AccountBindActivity extends ActActivity implements View.OnClickListener {
	private WeiboAuthManager authManager;
	/**
	 * Package-visible so UnbindListener can clear the token stored for this id.
	 */
	int userId = -1;

	ImageView sinaCheckbox;
	ImageView tencentCheckbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new AppTitleBar());
		setContentView(R.layout.account_bind);
		authManager = new WeiboAuthManager(this);
		// Without a "userId" extra, the id keeps its default of -1, so bindings made without
		// an extra are found again on later launches.
		userId = getIntent().getIntExtra("userId",
				userId);
		findViewById(R.id.bindSinaWeibo).setOnClickListener(this);
		findViewById(R.id.bindTencentWeibo).setOnClickListener(this);
		sinaCheckbox = (ImageView) findViewById(R.id.cbSinaWeibo);
		tencentCheckbox = (ImageView) findViewById(R.id.cbTencentWeibo);
		// The boxes are painted from stored state only here; later changes arrive through
		// BindCallback and UnbindListener.
		sinaCheckbox.setImageResource(authManager.isAuthorized(
				userId,
				WeiboPlatform.SINA_WEIBO) ? R.drawable.smc_checkbox_on
				: R.drawable.smc_checkbox_off);
		tencentCheckbox.setImageResource(authManager.isAuthorized(
				userId,
				WeiboPlatform.TENCENT_WEIBO) ? R.drawable.smc_checkbox_on
				: R.drawable.smc_checkbox_off);
		sinaCheckbox.setOnClickListener(this);
		tencentCheckbox.setOnClickListener(this);
	}

	/**
	 * When add is true, authorization starts. When it is false, the user is asked before the
	 * binding is cleared; the negative button has a null listener, so it only closes the dialog.
	 */
	private void bindPlatform(WeiboPlatform platform, boolean add) {
		if (add) {
			authManager.authorize(userId, platform, new BindCallback(this,
					platform));
		} else {
			AlertBuilder alertDialog = new AlertBuilder(this);

			alertDialog.setTitle("提示");
			alertDialog.setMessage("是否取消绑定？");
			alertDialog.setPositiveButton("确定", new UnbindListener(this, platform));
			alertDialog.setNegativeButton("取消", null);
			alertDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// A row and its checkbox share one case, and the toggle direction comes from the stored
		// authorization, not from the image currently shown.
		switch (v.getId()) {
		case R.id.bindSinaWeibo:
		case R.id.cbSinaWeibo: {
			boolean add = !authManager.isAuthorized(userId,
					WeiboPlatform.SINA_WEIBO);
			bindPlatform(WeiboPlatform.SINA_WEIBO, add);
		}
			break;
		case R.id.bindTencentWeibo:
		case R.id.cbTencentWeibo: {
			boolean add = !authManager.isAuthorized(userId,
					WeiboPlatform.TENCENT_WEIBO);
			bindPlatform(WeiboPlatform.TENCENT_WEIBO, add);
		}
			break;

		}
	}
}
