/*
 * Shows the about screen: the installed version name, an underlined help entry that opens a web
 * page, a phone number made tappable, and an update button. Pressing update shows the progress
 * dialog built by onCreateDialog and starts UpdateChecker with AboutVersionCallback.
 */
package com.ng.activity.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.ng.UpdateChecker;
import com.ng.title.DefaultTitle;
import com.ng.ui.SafeDialog;

import org.ql.activity.customtitle.ActActivity;

import smc.ng.dxtv.hq.R;

public class AboutActivity extends ActActivity implements View.OnClickListener {

	/**
	 * Reads this app's versionName from the package manager; an empty name or any exception yields
	 * "1.0".
	 */
	private static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			if (TextUtils.isEmpty(versionName))
				versionName = "1.0";
			return versionName;
		} catch (Exception e) {

		}
		return "1.0";
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new DefaultTitle());
		setContentView(R.layout.about);
		// 监听更新按钮
		findViewById(R.id.update).setOnClickListener(this);
		TextView version = (TextView) findViewById(R.id.version);
		StringBuilder sb = new StringBuilder();
		// For a version name of 2.3 the label reads V2.3.
		sb.append("V");
		sb.append(getVersionName(this));
		version.setText(sb.toString());
		TextView qatext = (TextView) findViewById(R.id.aq);
		
		// The HTML underline makes the text look like a link; clicks go to onClick.
		qatext.setText(Html.fromHtml("<u>常见问题</u>"));
		qatext.setOnClickListener(this);
		
		TextView et = (TextView) findViewById(R.id.telephone_number);
		// Turns phone numbers in the text into tappable tel: links.
		Linkify.addLinks(et, Linkify.PHONE_NUMBERS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 如果点击为检查更新则监听更新
		case R.id.update:
			// Dialog id 1 is served by onCreateDialog with a SafeDialog before the update check
			// starts.
			showDialog(1);
			UpdateChecker.checkUpdate(this, new AboutVersionCallback(this));
			break;
		case R.id.aq:
			Uri uri = Uri.parse("http://u.example/pms_how2control.jsp");
			// The page opens in whatever app handles ACTION_VIEW for that address.
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}
}
