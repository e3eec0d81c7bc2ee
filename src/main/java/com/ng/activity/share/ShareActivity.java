/*
 * Shows the share text and a grid of targets built from ShareItem objects, which call back into
 * this activity. shareWeixin sends through WeixinShare. With no image URL it uses the launcher
 * icon as the thumbnail; otherwise it loads a 150x150 image behind a progress dialog, and
 * ShareImageCallback completes the share. A WeChat success is seen in onResume through the static
 * WXEntryActivity.resultOk flag.
 */
package com.ng.activity.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.ql.imageloader.ImageLoader;

import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;

import smc.ng.dxtv.hq.R;
import smc.ng.dxtv.hq.wxapi.WXEntryActivity;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;
import smc.ng.weixin.android.WeixinShare;

public class ShareActivity extends Activity {

	ShareContent shareContent;
	TextView contentView;
	private GridView shareGrid;
	private ShareItemAdapter adapter;
	WeixinShare weixinShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);

		weixinShare = new WeixinShare(this);

		List<ShareItem> items = new ArrayList<ShareItem>();
		items.add(new WeixinShareItem(this, "微信"));
		items.add(new MomentsShareItem(this, "朋友圈"));
		items.add(new SinaShareItem(this, "新浪微博"));

		adapter = new ShareItemAdapter(this, items);

		shareGrid = (GridView) findViewById(R.id.share_apps);
		shareGrid.setAdapter(adapter);

		// The intent must carry a ShareContent under "shareContent"; without it, the
		// buildStyledText call below fails.
		shareContent = (ShareContent) getIntent().getSerializableExtra(
				"shareContent");

		contentView = (TextView) findViewById(R.id.text_content);
		contentView.setText(shareContent.buildStyledText());
	}

	/**
	 * Authorizes the content's user id on the given platform, and WeiboAuthCallback handles the
	 * result.
	 */
	void authorizeWeibo(WeiboPlatform platform) {
		new WeiboAuthManager(this).authorize(shareContent.getUserId(),
				platform, new WeiboAuthCallback(this, platform));
	}

	void shareWeixin(boolean timeline) {
		// Nothing happens and no message is shown when WeChat is not installed.
		if (weixinShare.isInstalled()) {
			String title = getResources().getString(
					R.string.weixin_share_title);
			// The text sent is what the content view currently shows, taken as a plain string.
			String content = contentView.getText().toString();
			if (TextUtils.isEmpty(shareContent.getImageUrl())) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				weixinShare.share(title, content, shareContent.getUrl(), bmp,
						timeline);
			} else {
				SafeDialog safeDialog = new SafeDialog(this, true);
				safeDialog.show();
				ImageLoader imgLoader = new ImageLoader(this);
				imgLoader.load(AppUtils.addImageSize(
						shareContent.getImageUrl(), 150, 150),
						new ShareImageCallback(this, safeDialog, title,
								content, timeline));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset before finishing, so a later resume does not read the same success
		// again.
		if (WXEntryActivity.resultOk) {
			WXEntryActivity.resultOk = false;
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			finish();
		}
	}

}
