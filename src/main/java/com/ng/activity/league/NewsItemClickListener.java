/*
 * Opens a news item's content when its row is tapped. It passes the item's content type, id and
 * fee flag to PlayerManager.
 */
package com.ng.activity.league;

import android.view.View;
import android.widget.AdapterView;

import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.SectionContent;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final LeagueNewsActivity activity;
	NewsItemClickListener(LeagueNewsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Indexes contents by the row id, so the adapter's item ids must equal indices into
		// contents.
		SectionContent sc = this.activity.contents.get((int) id);
		PlayerManager.openContent(this.activity, sc.getContentType(), sc.getId(), sc.getFeeFlag());
	}
}
