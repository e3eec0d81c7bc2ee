/*
 * Handles a dot click by reading the tagged SectionInfo and parsing its JSON parameters;
 * parameters that cannot be parsed make the click do nothing. A "url" value opens BrowserActivity,
 * otherwise the section named by "id" is opened.
 */
package com.ng.a.sportparade.section;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ng.account.PlayerManager;
import com.ng.activity.web.BrowserActivity;
import com.jalnefen.pms.core.pojo.SectionInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.log.Logger;

final class SectionHeadClickListener implements View.OnClickListener {

	final SectionAdapter adapter;

	SectionHeadClickListener(SectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SectionInfo section = (SectionInfo) v.getTag();
		JSONObject jsonObj = JsonUtils.parseJsonObject(section
				.getJsonPrameters());
		if (null == jsonObj) {
			return;
		}

		// A missing url gives null, which sends the click to the section path.
		String url = JsonUtils.getString(jsonObj.get("url"), null);
		Logger.debug("suburl", url);
		if (null != url) {
			Intent intent = new Intent(adapter.context, BrowserActivity.class);
			intent.putExtra("url", url);
			adapter.context.startActivity(intent);
		} else {
			// For example, parameters {"id":12,"parent":1} lead to openSection(context, 12, true);
			// any other parent value gives false.
			PlayerManager.openSection(adapter.context, JsonUtils
					.getInt(jsonObj.get("id")), JsonUtils.getInt(jsonObj
					.get("parent")) == 1);
		}
		// Runs after either branch, so the id is logged even when a URL was opened.
		Log.i("lanmuid",""+ JsonUtils.getString(jsonObj.get("id")));

	}
}
