/*
 * Lists the installed activities that can handle a VIEW intent for the "url" extra, so the user
 * can choose an app to open the page. The rows come from BrowserAppAdapter, which also receives
 * this activity.
 */
package com.ng.activity.web;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import java.util.List;

import smc.ng.dxtv.hq.R;

public class BrowserDialog extends ListActivity{

	String url;
	Intent intent;
	Uri uri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.browser_dialog);
		url = getIntent().getStringExtra("url");
		Intent intent= new Intent("android.intent.action.VIEW");
		uri=Uri.parse(url);
		intent.setData(uri);
		this.intent=intent;
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(this.intent, 0);
	
		if(list != null) {
			getListView().setAdapter(
				new BrowserAppAdapter(this,list,this));
			}	
	}
}
