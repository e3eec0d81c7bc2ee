/*
 * Lets the user add text to preset share content and post it, with an optional local image or
 * video preview, to the Sina and Tencent Weibo accounts they have selected. onCreate reads the
 * share type, path and texts from the intent and marks each platform as selected when the auth
 * manager already holds a share target for the current user. onClick toggles platforms, either
 * dropping one or starting authorization, and starts a ShareTask on the share button. shareToWeibo
 * posts to each selected platform with its own callback, while sendFlags and finishIfAllDone close
 * the screen once every started post is marked done.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ng.activity.share.StringPool;
import com.ng.account.AccountManager;
import com.ng.title.AppTitleBar;
import com.ng.ui.SafeDialog;
import com.ng.upload.core.UploadTask;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import auth.weibo.android.ShareProvider;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

import org.ql.activity.customtitle.ActActivity;
import org.ql.imageloader.BitmapCache;

import smc.ng.dxtv.hq.R;

/**
 * 
 * @see 分享
 */
public class ShearSite extends ActActivity implements OnClickListener {
	private WeiboAuthManager weiboManager;
	TextView countView;
	ImageView sinaIcon;
	ImageView qqIcon;
	private ImageView rrIcon;

	EditText contentInput;

	/**
	 * Index 0 is Sina and index 1 is Tencent; a flag set true means that platform's post is
	 * finished or was never started.
	 */
	boolean[] sendFlags = new boolean[2];// 循环发送微博标识-
	/**
	 * A platform counts as selected for sharing only while it is a key here, and the sina and qq
	 * icons show the selected state to match.
	 */
	final Map<WeiboPlatform, ShareProvider> authorizedAccounts = new HashMap<WeiboPlatform, ShareProvider>();

	/**
	 * Set from the "type" extra: 1 is text only, 2 takes the media path from the "path" extra, and
	 * any other value takes it from the UploadTask's extra info.
	 */
	int shareType = 1;
	UploadTask uploadInfo;
	String filePath;
	/**
	 * Stays -1 when there is no current user, and is passed to the auth manager for both lookup
	 * and authorization.
	 */
	private int userId = -1;
	private String content = null;

	/**
	 * Counts length in double-byte units. The text is encoded as GB2312 and decoded as ISO-8859-1,
	 * so each byte becomes one char, and the byte count is halved rounding up: "abc" is 3 bytes,
	 * 3/2.0 = 1.5 > 1, so 1 + 1 = 2, and one Chinese character is 2 bytes and gives 1. If the
	 * encoding is unsupported, the original chars are counted instead.
	 */
	public static int getWeiboLength(String str) {
		int i = 0;
		if (str == null) {
			return 0;
		}
		try {
			str = new String(str.getBytes("gb2312"), "iso-8859-1");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (str.length() / 2.0 > str.length() / 2) {
			i = 1;
		}
		int zw = str.length() / 2 + i;
		return zw;
	}

	/**
	 * Synchronized so that checks from different callbacks see consistent flags; it dismisses
	 * dialog 100 and finishes only when no flag is false.
	 */
	synchronized void finishIfAllDone() {
		boolean shouldFinish = true;
		for (boolean flag : sendFlags) {
			if (!flag) {
				shouldFinish = false;
				break;
			}
		}
		if (shouldFinish) {
			removeDialog(100);
			ShearSite.this.finish();
		}
	}

	// 发布微博消息
	void shareToWeibo(String text, String imagePath) {
		// With no platform selected it returns before showing the dialog, so nothing is posted and
		// the screen stays open.
		if (authorizedAccounts.isEmpty()) {
			return;
		}
		showDialog(100);
		// Both flags start true so that a platform not being posted to never blocks
		// finishIfAllDone; each one posted to is reset to false just before its request starts.
		sendFlags[0] = true;
		sendFlags[1] = true;
		ShareProvider sina = authorizedAccounts.get(WeiboPlatform.SINA_WEIBO);
		if (sina != null) {
			sendFlags[0] = false;
			// Each platform gets the text with its own StringPool suffix appended and the same
			// image path.
			sina.shareWithLocalImage(text + StringPool.get(1118481), imagePath,
					new SinaShareCallback(this));
		}
		ShareProvider tencent = authorizedAccounts.get(WeiboPlatform.TENCENT_WEIBO);
		if (tencent != null) {
			sendFlags[1] = false;
			tencent.shareWithLocalImage(text + StringPool.get(2236962), imagePath,
					new TencentShareCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authSinaWeibo: {
			// Tapping a selected platform only deselects it locally; it does not revoke
			// authorization.
			if (authorizedAccounts.containsKey(WeiboPlatform.SINA_WEIBO)) {
				authorizedAccounts.remove(WeiboPlatform.SINA_WEIBO);
				sinaIcon.setImageResource(R.drawable.btn_sina_unselect);
				return;
			}
			// Authorization completes asynchronously in the callback, so the account is not in
			// authorizedAccounts yet when this returns.
			weiboManager.authorize(userId, WeiboPlatform.SINA_WEIBO,
					new SinaWeiboCallback(this));
			break;
		}
		case R.id.authQQWeibo: {
			if (authorizedAccounts.containsKey(WeiboPlatform.TENCENT_WEIBO)) {
				authorizedAccounts.remove(WeiboPlatform.TENCENT_WEIBO);
				qqIcon.setImageResource(R.drawable.btn_tengxun_weibo_default);

				return;
			}
			weiboManager.authorize(userId, WeiboPlatform.TENCENT_WEIBO,
					new TencentWeiboCallback(this));
			break;
		}
		case R.id.share:
			String text = contentInput.getText().toString();
			if (TextUtils.isEmpty(text)) {
				Toast.makeText(this, "请输入分享文字", Toast.LENGTH_LONG).show();
				return;
			}

			// content is never null after onCreate, so a missing "content" extra with the text
			// "hi" gives " hi".
			String finalContent = content + " " + text;
			UserInfo user = AccountManager.getInstance().getLoginUser(this, true);
			// With no logged-in user nothing is shared and no message is shown here.
			if (user != null) {
				new ShareTask(this, finalContent, user).execute();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar(new AppTitleBar());
		this.setTitle("视频信息");
		this.setContentView(R.layout.shear_site);
		// Read before the layout branches below, which depend on it to decide whether the media
		// preview is shown.
		shareType = getIntent().getIntExtra("type", 1);// 默认是文本
		
		if (shareType == 1) {
			findViewById(R.id.iconLayout).setVisibility(View.GONE);
		} else {
			uploadInfo = (UploadTask) getIntent().getSerializableExtra("info");
			if (shareType == 2) {
				filePath = getIntent().getStringExtra("path");
			} else {
				filePath = uploadInfo.getExtraInfo();
			}
			ImageView icon = (ImageView) findViewById(R.id.icon);
			BitmapCache.getInstance();

			final String path = filePath;
			Bitmap bitmap = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = new File(path);
				if (file.exists()) {
					Options option = new Options();
					// A sample size of 4 decodes the preview at a quarter of its width and height,
					// which is a sixteenth of the pixels.
					option.inSampleSize = 4;
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
							option);
				}
			}// 设置到View中
			// bitmap stays null when storage is not mounted or the file is missing, which leaves
			// the icon empty.
			icon.setImageBitmap(bitmap);
			TextView typeTV = ((TextView) findViewById(R.id.type));
			typeTV.setText(shareType == 3 ? "视频上传：" : "图片上传：");
		}
		contentInput = (EditText) findViewById(R.id.edit);
		contentInput.setText(getIntent().getStringExtra("text"));

		UserInfo u = AccountManager.getInstance().getCurrentUser();
		userId = u != null ? u.getId() : -1;
		content = getIntent().getStringExtra("content");
		if (content == null) {
			content = "";
		}
		weiboManager = new WeiboAuthManager(this);
		contentInput = ((EditText) this.findViewById(R.id.edit));
		countView = (TextView) findViewById(R.id.tvCount);
		sinaIcon = (ImageView) this.findViewById(R.id.authSinaWeibo);
		qqIcon = (ImageView) this.findViewById(R.id.authQQWeibo);
		rrIcon = (ImageView) this.findViewById(R.id.authRRWeibo);

		sinaIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		rrIcon.setOnClickListener(this);
		this.findViewById(R.id.share).setOnClickListener(this);
		contentInput.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				int len = s.length();
				// Shows the plain character count of the input, not the getWeiboLength value.
				countView.setText(""+len);
			}
		});
		// Preselects each platform that already has a share target for this user, so the user can
		// share without authorizing again.
		ShareProvider shareTarget = weiboManager.getShareTarget(userId,
				WeiboPlatform.SINA_WEIBO);
		if (shareTarget != null) {
			authorizedAccounts.put(WeiboPlatform.SINA_WEIBO, shareTarget);
			sinaIcon.setImageResource(R.drawable.btn_sina_select);
		}else{
			sinaIcon.setImageResource(R.drawable.btn_sina_unselect);
		}

		shareTarget = weiboManager.getShareTarget(userId,
				WeiboPlatform.TENCENT_WEIBO);
		if (shareTarget != null) {
			authorizedAccounts.put(WeiboPlatform.TENCENT_WEIBO, shareTarget);
			qqIcon.setImageResource(R.drawable.btn_tengxun_weibo_pressed);
		}else{
			qqIcon.setImageResource(R.drawable.btn_tengxun_weibo_default);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id, including 100 used for sharing, gets the same SafeDialog.
		return new SafeDialog(this, false);
	}
}
