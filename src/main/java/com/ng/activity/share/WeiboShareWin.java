/*
 * Editor for a Sina Weibo post, prefilled from ShareContent, with a counter of characters left out
 * of maxLength. WeiboTextWatcher keeps the counter current as the text changes. The send button
 * starts Sina Weibo authorization for the content's user id, and WeiboShareWinAuthCallback carries
 * on from there.
 */
package com.ng.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

import smc.ng.dxtv.hq.R;

public class WeiboShareWin extends Activity implements View.OnClickListener {
	EditText contentEdit;
	TextView countView;

	ShareContent shareContent;
	/**
	 * Limit for the counter, measured in String.length chars rather than the GB2312 pairs that
	 * countChars uses.
	 */
	int maxLength = 130;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_share_win);

		shareContent = (ShareContent) getIntent().getSerializableExtra(
				"shareContent");

		contentEdit = (EditText) findViewById(R.id.text_content_weibo);
		countView = (TextView) findViewById(R.id.tv_left_num);

		contentEdit.setText(shareContent.buildStyledText());
		int length = contentEdit.getText().toString().length();
		// The cursor is placed at the end so typing appends to the prefilled text.
		contentEdit.setSelection(length);
		// Example: 30 prefilled chars show 100 left; the initial value is set here because the
		// watcher is attached only after setText.
		countView.setText(new StringBuilder().append(maxLength - length)
				.toString());
		contentEdit.addTextChangedListener(new WeiboTextWatcher(this));

		findViewById(R.id.btn_sendWB).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sendWB: {
			WeiboPlatform platform = WeiboPlatform.SINA_WEIBO;
			WeiboAuthManager authManager = new WeiboAuthManager(this);

			authManager.authorize(shareContent.getUserId(), platform,
					new WeiboShareWinAuthCallback(this, platform));
		}

		}
	}

}
