/*
 * Handles a tile click by reading the tile's SectionContent tag and parsing the section's JSON
 * parameters. It sets the shared SectionAdapter.showDownload flag from the "nodownload" key, then
 * opens the content through PlayerManager.
 */
package com.ng.a.sportparade.section;

import android.view.View;

import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.SectionContent;
import com.jalnefen.pms.core.pojo.SectionInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.log.Logger;

final class SectionContentClickListener implements View.OnClickListener {

	private final SectionInfo section;
	final SectionAdapter adapter;

	SectionContentClickListener(SectionAdapter adapter, SectionInfo section) {
		this.adapter = adapter;
		this.section = section;
	}

	@Override
	public void onClick(View v) {

		// SectionAdapter tags each tile overlay with its SectionContent.
		SectionContent content = (SectionContent) v.getTag();
		JSONObject jsonObj = JsonUtils.parseJsonObject(section
				.getJsonPrameters());
		Logger.debug("jsonObj", String.valueOf(jsonObj));
		// With no parsable parameters, downloads stay on, as for a missing key.
		if (jsonObj != null) {
			// A missing key defaults to "0"; only exactly "1" turns downloads off. For example "1"
			// makes the flag false and leads to openVideoWithDownload, while "0" or "true" lead to
			// openContentWithParent.
			String hlw_download_id = JsonUtils.getString(jsonObj
					.get("nodownload"), "0");
			Logger.debug("hlw_download_id", hlw_download_id);
			SectionAdapter.showDownload = !hlw_download_id.equals("1");
			Logger.debug("showDownloadBtn", SectionAdapter.showDownload + "");

		} else {
			SectionAdapter.showDownload = true;
		}
		if (SectionAdapter.showDownload) {

			PlayerManager.openContentWithParent(adapter.context, content
					.getContentType(), content.getId(), content.getFeeFlag(),
					section.getId());
		} else {
			// In this branch the flag is always false, so false is what gets passed.
			PlayerManager.openVideoWithDownload(adapter.context, content
					.getContentType(), content.getId(), content.getFeeFlag(),
					section.getId(), SectionAdapter.showDownload);
			Logger.debug("parentId_", section.getId() + "");
			Logger.debug("getContentType", content.getContentType() + "");
		}
	}

}
