/*
 * Share screen with three fixed rows: WeChat chat, WeChat Moments and Sina Weibo. The WeChat rows
 * share through WeixinShare, using a title and description taken from intent extras. The Sina row
 * hands the ShareContent to WeiboShareWin and closes this screen. A WeChat success is seen on
 * resume through WXEntryActivity.resultOk.
 */
package com.ng.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.ql.util.log.Logger;
import org.ql.imageloader.ImageLoader;

import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;

import smc.ng.dxtv.hq.R;
import smc.ng.dxtv.hq.wxapi.WXEntryActivity;
import smc.ng.weixin.android.WeixinShare;

public class ShareActivity2 extends Activity implements View.OnClickListener {
	ShareContent shareContent;
	WeixinShare weixinShare;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity2);

		weixinShare = new WeixinShare(this);

		shareContent = (ShareContent) getIntent().getSerializableExtra(
				"shareContent");

		contentView = (TextView) findViewById(R.id.text_content);
		contentView.setText(shareContent.buildStyledText());

		findViewById(R.id.ll_weixin).setOnClickListener(this);
		findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
		findViewById(R.id.ll_sina).setOnClickListener(this);
	}

	private void shareWeixin(boolean timeline) {
		if (weixinShare.isInstalled()) {
			// getStringExtra returns null when "content_title" or "description" is absent, and
			// that null goes on to the share call.
			String title = getIntent().getStringExtra("content_title");
			String content = contentView.getText().toString();
			String description = getIntent().getStringExtra("description");
            Logger.log("weixin", "title:" +title + ",content" + content + ",description" + description + ",picPath" + shareContent.getImageUrl());
			if (TextUtils.isEmpty(shareContent.getImageUrl())) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);

				// Moments posts send the displayed content as their text, while chat messages send
				// the "description" extra instead.
				if (timeline) {
					weixinShare.share(title, content, shareContent.getUrl(),
							bmp, timeline);
				} else {
					weixinShare.share(title, description,
							shareContent.getUrl(), bmp, timeline);
				}
			} else {
				// With an image URL, a progress dialog is shown and ShareImageCallback2 receives
				// the dialog, the timeline flag and all three texts.
				SafeDialog safeDialog = new SafeDialog(this, true);
				safeDialog.show();
				ImageLoader imgLoader = new ImageLoader(this);
				imgLoader.load(AppUtils.addImageSize(shareContent.getImageUrl(), 150, 150),
						new ShareImageCallback2(this, safeDialog, timeline,
								title, content, description));

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weixin:
			shareWeixin(false);
			break;

		case R.id.ll_pengyouquan:
			// Moments needs timeline support in the installed WeChat; without it, a toast asks the
			// user to update.
			if (weixinShare.supportsTimeline()) {
				shareWeixin(true);
			} else {
				Toast.makeText(ShareActivity2.this,
						"您的微信版本太低，请更新微信版本至4.2以上！", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.ll_sina:
			// The ShareContent goes on as a Serializable extra under the key WeiboShareWin reads.
			Intent intent2 = new Intent(this, WeiboShareWin.class);
			intent2.putExtra("shareContent", shareContent);
			startActivity(intent2);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before finishing, so the next share screen does not report this
		// success again.
		if (WXEntryActivity.resultOk) {
			WXEntryActivity.resultOk = false;
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			finish();
		}
	}

}
