/*
 * Shows the user agreement by loading a bundled asset HTML page into a WebView, with scripts,
 * plugins and file access enabled.
 */
package com.ng.activity.more;

import android.os.Bundle;
import android.webkit.WebView;

import com.ng.title.AppTitleBar;

import org.ql.activity.customtitle.ActActivity;

import smc.ng.dxtv.hq.R;

/**
 * 
 * @see 用户协议
 */
public class UserPact extends ActActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar(new AppTitleBar());
		setContentView(R.layout.user_pact);
		WebView webView=(WebView)this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true); //允许使用脚本
		webView.getSettings().setPluginsEnabled(true);  //开启插件
		webView.getSettings().setAllowFileAccess(true); //允许访问文件
		webView.setBackgroundColor(0); //背景设置为透明
		// The page is read from the APK's assets folder, so it loads without a network connection.
		webView.loadUrl("file:///android_asset/user_pact.html");

	}
	
}
