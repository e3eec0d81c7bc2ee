package com.ng.activity.search;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionInfo;

/**
 * The search section's detail (3491) has come back, with or without a result.
 */
final class ReadyCallback extends AsyncCallback<Boolean, SectionInfo> {
	final SearchActivity activity;

	ReadyCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean ok, SectionInfo info) {
		activity.configLoaded = true;
		activity.onRequestsFinished();
	}
}
