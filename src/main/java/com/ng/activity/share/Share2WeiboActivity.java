/*
 * Composes a text post and shares it to Sina and/or Tencent Weibo for the user id passed in the
 * intent. onCreate fills the editor and preselects each platform whose stored ShareProvider is
 * found, putting it in shareTargets. Tapping an icon either removes that platform or starts
 * authorization, whose callback adds it back. The share button posts once per selected platform
 * and clears that platform's slot in finished; each share callback sets its slot and calls
 * checkAllDone, which closes the progress dialog and the screen once both slots are true.
 */
package com.ng.activity.share;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.ql.activity.customtitle.ActActivity;

import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;
import auth.weibo.android.ShareProvider;

import com.ng.title.AppTitleBar;
import com.ng.feeflag.AppUtils;
import com.ng.ui.SafeDialog;

import smc.ng.dxtv.hq.R;

public class Share2WeiboActivity extends ActActivity implements
		View.OnClickListener {
	private WeiboAuthManager authManager;
	private int userId = -1;
	private int contentId = 0;
	private int contentType = 0;
	private String content = null;

	/**
	 * Stays null when the intent has no "picPath" extra; it is passed to shareToWeibo as it is.
	 */
	private String picPath;

	/**
	 * Its keys mark which platforms are selected; it is package-visible so the auth callbacks can
	 * add to it.
	 */
	final Map<WeiboPlatform, ShareProvider> shareTargets = new HashMap<WeiboPlatform, ShareProvider>();

	EditText editText;
	TextView countView;
	ImageView sinaIcon;
	ImageView tencentIcon;
	private ImageView rrIcon;

	// Counts the text in GB2312 byte pairs, rounding up.
	public static int countChars(String string) {
		int count = 0;
		if (string == null) {
			count = 0;
		} else {
			try {
				// Decoding the GB2312 bytes as ISO-8859-1 yields one char per byte, so length()
				// equals the byte count. If the encoding is unavailable, the original string is
				// kept and its char count is used instead.
				string = new String(string.getBytes("gb2312"), "iso-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Example: 5 bytes gives 2.5, which exceeds the integer 5/2 = 2, so the count is 3; 4
			// bytes gives exactly 2.
			double number = string.length() / 2.0;

			if (number > string.length() / 2) {
				count = string.length() / 2 + 1;
			} else {
				count = string.length() / 2;
			}
		}

		return count;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new AppTitleBar());
		userId = getIntent().getIntExtra("userId", -1);
		content = getIntent().getStringExtra("content");
		contentId = getIntent().getIntExtra("contentId", 0);
		contentType = getIntent().getIntExtra("contentType", 0);
		picPath = getIntent().getStringExtra("picPath");

		// A missing "content" extra becomes an empty editor rather than null.
		if (content == null) {
			content = "";
		}

		authManager = new WeiboAuthManager(this);
		setContentView(R.layout.share_to_weibo);
		editText = (EditText) findViewById(R.id.edit);

		countView = (TextView) findViewById(R.id.tvCount);
		sinaIcon = (ImageView) findViewById(R.id.authSinaWeibo);
		tencentIcon = (ImageView) findViewById(R.id.authQQWeibo);
		rrIcon = (ImageView) findViewById(R.id.authRRWeibo);

		sinaIcon.setOnClickListener(this);
		tencentIcon.setOnClickListener(this);
		rrIcon.setOnClickListener(this);

		findViewById(R.id.share).setOnClickListener(this);
		// The watcher is added before setText, so the initial content also updates the
		// remaining-count label.
		editText.addTextChangedListener(new CountTextWatcher(this));
		editText.setText(content);

		// A non-null provider means a stored authorization, so that platform starts selected.
		ShareProvider provider = authManager.getShareTarget(userId,
				WeiboPlatform.SINA_WEIBO);
		if (provider != null) {
			shareTargets.put(WeiboPlatform.SINA_WEIBO, provider);
			sinaIcon.setImageResource(R.drawable.btn_sina_select);
		} else {
			sinaIcon.setImageResource(R.drawable.btn_sina_unselect);
		}
		provider = authManager.getShareTarget(userId, WeiboPlatform.TENCENT_WEIBO);
		if (provider != null) {
			shareTargets.put(WeiboPlatform.TENCENT_WEIBO, provider);
			tencentIcon.setImageResource(R.drawable.btn_tengxun_weibo_pressed);
		} else {
			tencentIcon.setImageResource(R.drawable.btn_tengxun_weibo_default);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authSinaWeibo:
			if (shareTargets.containsKey(WeiboPlatform.SINA_WEIBO)) {
				shareTargets.remove(WeiboPlatform.SINA_WEIBO);
				sinaIcon.setImageResource(R.drawable.btn_sina_unselect);
			} else {
				authManager.authorize(userId, WeiboPlatform.SINA_WEIBO,
						new SinaAuthCallback(this));
			}
			break;
		case R.id.authQQWeibo:
			if (shareTargets.containsKey(WeiboPlatform.TENCENT_WEIBO)) {
				shareTargets.remove(WeiboPlatform.TENCENT_WEIBO);
				tencentIcon.setImageResource(R.drawable.btn_tengxun_weibo_default);
			} else {
				authManager.authorize(userId, WeiboPlatform.TENCENT_WEIBO,
						new TencentAuthCallback(this));
			}
			break;
		case R.id.share: {
			// At least one platform and non-empty text are required before anything is sent; each
			// failed check shows a toast and returns.
			if (shareTargets.isEmpty()) {
				Toast.makeText(this, "请选择一种分享方式", Toast.LENGTH_LONG).show();
				return;
			}
			String text = editText.getText().toString();
			if (TextUtils.isEmpty(text)) {
				Toast.makeText(this, "请输入分享文字", Toast.LENGTH_LONG).show();
				return;
			}
			// Both slots start true, so a platform that is not selected never holds up
			// checkAllDone; each selected platform clears its own slot just before its share
			// starts.
			showDialog(100);
			finished[0] = true;
			finished[1] = true;

			ShareProvider provider = shareTargets.get(WeiboPlatform.SINA_WEIBO);
			if (provider != null) {
				finished[0] = false;
				AppUtils.shareToWeibo(this, contentId, contentType, text,
						picPath, WeiboPlatform.SINA_WEIBO,
						new SinaShareCallback(this));
			}
			provider = shareTargets.get(WeiboPlatform.TENCENT_WEIBO);
			if (provider != null) {
				finished[1] = false;
				AppUtils.shareToWeibo(this, contentId, contentType, text,
						picPath, WeiboPlatform.TENCENT_WEIBO,
						new TencentShareCallback(this));
			}
		}
			break;
		}
	}

	/**
	 * The progress dialog shown with id 100 during sharing is a SafeDialog; any id yields the same
	 * kind.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	/**
	 * Index 0 tracks Sina and index 1 tracks Tencent; true means the share is finished or was
	 * never started.
	 */
	boolean[] finished = new boolean[2];

	// Closes the screen once every started share has reported back.
	synchronized void checkAllDone() {
		boolean alldone = true;
		for (boolean b : finished) {
			if (!b) {
				alldone = false;
				break;
			}
		}
		if (alldone) {
			// removeDialog drops the managed dialog for id 100 before finish closes the screen.
			removeDialog(100);
			finish();
		}
	}
}
