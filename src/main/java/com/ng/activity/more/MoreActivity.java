/*
 * Builds the "more" menu screen and sends each tap to another screen, a dialog or an account
 * action through one click handler keyed on view id. refreshLoginState decides between the logout
 * button and the login/apply area; it runs once after onCreate binds the layout and again on every
 * onResume, so the buttons match the account after returning from a login or logout screen. A null
 * user or an account type of 1 or lower counts as not registered, and the profile and upload
 * entries apply the same test before opening their screens.
 */
package com.ng.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ng.activity.share.AccountBindActivity;
import com.ng.activity.share.ShareActivity2;
import com.ng.activity.share.ShareContent;
import com.ng.activity.web.BrowserActivity;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.push.PushActivity;
import com.ng.superuser.PayHelper;
import com.ng.upload.ui.UploadActivity;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertBuilder;

import smc.ng.dxtv.hq.R;

public class MoreActivity extends ActActivity implements View.OnClickListener {
	private final List items = new ArrayList();

	/**
	 * Both views are bound in onCreate before the first refreshLoginState call, which dereferences
	 * them, so that method must not run before setContentView and the two lookups.
	 */
	private View applyLayout;
	private Button logoutButton;

	// Shows the logout button for registered accounts, the login/apply area otherwise
	void refreshLoginState() {
		UserInfo user = AccountManager.getInstance().getCurrentUser();
		// A missing user and account types 0 or 1 are handled the same way; only types 2 and above
		// get the logout button.
		if (user == null || user.getAccountType() <= 1) {
			logoutButton.setVisibility(View.GONE);
			applyLayout.setVisibility(View.VISIBLE);
		} else {
			applyLayout.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.serviceorder:
            PayHelper.startPay(this);
			break;
		case R.id.moreIcon: {
			// Reads the user through getLoginUser rather than getCurrentUser; a null result or
			// type 1 or lower opens the login choice instead of the profile screen.
			UserInfo user = AccountManager.getInstance().getLoginUser(this, true);
			if (user == null || user.getAccountType() <= 1) {
				AccountManager.showLoginChoice(this);
			} else {
				startActivity(new Intent(this, UserInfoActivity.class));
			}
		}
			break;
		case R.id.moreVideo: {
			UserInfo user = AccountManager.getInstance().getLoginUser(this, true);
			if (user == null || user.getAccountType() <= 1) {
				AccountManager.showLoginChoice(this);
			} else {
				startActivity(new Intent(this, UploadActivity.class));
			}
		}
			break;
		case R.id.moreMessage:
			startActivity(new Intent(this, PushActivity.class));
			break;
		case R.id.moreSetting:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		case R.id.moreIntroduce:
			// Index 0 holds the greeting, 1 the app name and 2 the closing phrase, and they are
			// joined in that index order.
			String share[] = new String[3];
			share[1] = getString(R.string.app_name);
			share[0] = "嗨，向你推荐个好玩的手机视频应用";
			share[2] = "，多路电视直播和超清视频用手机随心看！";
			StringBuilder sb = new StringBuilder();
			sb.append(share[0]);
			sb.append(share[1]);
			sb.append(share[2]);
			String data = sb.toString();
			String desc;
			// Text of 35 characters or more is cut to its first 34, spaces are removed from that
			// part, and "..." is appended, so a 40-character text becomes at most 37 characters;
			// shorter text is used whole.
			if (data.length() >= 35) {
				String ttl = data.substring(0, 34).replaceAll(" ", "");
				desc = new StringBuilder(String.valueOf(ttl)).append("...")
						.toString();
			} else {
				desc = data;
			}
			
			UserInfo ui = AccountManager.getInstance().getCurrentUser();
			String title = getString(R.string.app_name);
			// Without a current user, -1 is passed as the user id.
			int userId = (ui != null) ? ui.getId() : -1;
			// The untruncated share array goes into ShareContent, while the shortened desc travels
			// separately as the "description" extra.
			ShareContent shareContent = new ShareContent(share, null, userId, 0, 0);
			
			shareContent.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=smc.ng.dxtv.hq");
			Intent it = new Intent(this, ShareActivity2.class);
			it.putExtra("description", desc);
			it.putExtra("content_title", title);
			it.putExtra("shareContent", shareContent);
			startActivity(it);

			break;
		case R.id.moreInformation:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.moreAdvice:
			com.umeng.fb.b_2.a(this);
			break;
		case R.id.moreHelps: {
			Intent faqIntent = new Intent(this, BrowserActivity.class);
			faqIntent.putExtra("url", "http://faq.example/hnfaq.htm");
			startActivity(faqIntent);
		}
			break;
		case R.id.moreBinder: {
			Intent intent = new Intent(this, AccountBindActivity.class);
			UserInfo info = AccountManager.getInstance().getCurrentUser();
			// The userId extra is added only when a current user exists; otherwise the bind screen
			// starts without it.
			if (info != null) {
				intent.putExtra("userId", info.getId());
			}
			startActivity(intent);
		}
			break;
		case R.id.btn_login:
		case R.id.btn_apply:
			// Both buttons share one call, and the boolean is true only for the login button, so
			// the apply button passes false.
			AccountManager.openLoginOrRegister(vid == R.id.btn_login, new MoreActivityCallback(this));
			break;
		case R.id.btn_logout: {
			AlertBuilder dlg = new AlertBuilder(this);
			dlg.setTitle("提示");
			dlg.setMessage("是否确定退出？");
			// Logout runs only from the positive button; the negative button has no listener and
			// just closes the dialog.
			dlg.setPositiveButton("确定", new LogoutClickListener(this));
			dlg.setNegativeButton("取消", null);
			dlg.show();
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		applyLayout = findViewById(R.id.ly_apply);
		logoutButton = (Button) findViewById(R.id.btn_logout);
		refreshLoginState();

		// A fee flag of 0 hides the paid-service entry, so its click case cannot be reached.
		if (AppUtils.getOsFeeFlag(this) == 0) {
			View officalLayout = findViewById(R.id.serviceorder);
            officalLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checked on every resume, since a login or logout done on another screen changes which
		// buttons should show.
		refreshLoginState();
	}

}
