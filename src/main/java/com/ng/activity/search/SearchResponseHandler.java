/*
 * Handles one search response for a SearchTab. It parses totalCount, showMode and the results
 * array, and picks the Gson list type from the tab's content type code. It then replaces the tab's
 * items on refresh or extends them on load-more, and updates paging. It decides whether an empty
 * tab is removed or shows its own no-data text, then marks the tab loaded and asks the activity
 * whether all tabs are done.
 */
package com.ng.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ng.activity.search.pojo.PojoSectionContent;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

import smc.ng.dxtv.hq.R;

final class SearchResponseHandler extends AsyncCallback {
	final SearchTab tab;
	private final boolean refresh;
	
	SearchResponseHandler(final SearchTab tab, boolean refresh) {
		this.tab = tab;
		this.refresh = refresh;
	}

	@Override
	public final void onResult(Object bool, Object result) {
		String content = (String) result;
		// If parsing yields null, totalCount stays 0, showMode stays 1 and the item list ends up
		// empty.
		JSONObject json = JsonUtils.parseJson(TextUtils.isEmpty(content) ? "" : content);
		
		List<?> items = null;
		int totalCount = 0;
		int showMode = 1;
		if (json != null)
		{
			totalCount = JsonUtils.getInt(json.get("totalCount"), 0);
			showMode = JsonUtils.getInt(json.get("showMode"), 1);
			// A missing results field becomes "[]", which parses to an empty list.
			content = JsonUtils.getString(json.get("results"), "[]");
			
			Type type = null;
			// Codes "1" to "7" each select a specific pojo list type; any other code, including
			// null, falls back to PojoSectionContent.
			String tableName = this.tab.contentType.getType();
			
			if ("1".equals(tableName))
				type = new VideoInfoListType(this.tab).getType();
			else if ("2".equals(tableName))
				type = new AlbumInfoListType(this.tab).getType();
			else if ("3".equals(tableName))
				type = new TopicInfoListType(this.tab).getType();
			else if ("4".equals(tableName))
				type = new BroadcastChannelListType(this.tab).getType();
			else if ("5".equals(tableName))
				type = new ArticleInfoListType(this.tab).getType();
			else if ("6".equals(tableName))
				type = new GalleryInfoListType(this.tab).getType();
			else if ("7".equals(tableName))
				type = new OriginalVideoListType(this.tab).getType();
			else
				type = new SectionContentListType(this.tab).getType();
			
			items = AppUtils.getGson().fromJson(content, type);
		}
		
		if (items == null) items = new ArrayList<Object>();
		
		// A refresh replaces the items and ends the pull-to-refresh state; a load-more appends and
		// ends the footer loading state.
		if (this.refresh)
		{
			this.tab.items.clear();
			this.tab.listView.stopRefresh();
		}
		else
		{
			this.tab.listView.stopLoadMore();
		}

		@SuppressWarnings("unchecked")
		List<PojoSectionContent> contents = (List<PojoSectionContent>) items;
		this.tab.items.addAll(contents);
		
		// offset is the number of items held, so the next load-more starts there. Example:
		// totalCount 40 and a first page of 18 give offset 18 with load-more on; after two more
		// pages of 18 and 4, offset is 40 and load-more turns off.
		this.tab.offset = this.tab.items.size();
		this.tab.listView.setPullLoadEnable(this.tab.offset == 0 ? false : this.tab.offset < totalCount);
		
		if (this.tab.offset <= 0)
		{
			// A tab that has never shown results is removed from the pager; one that had results
			// earlier, for example before an empty refresh, keeps its page and shows the no-data
			// text.
			if (!this.tab.hasResults)
			{
				this.tab.activity.filterByType(this.tab.contentType);
			}
			else
			{
				this.tab.view.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
				((TextView)this.tab.view.findViewById(R.id.nodateText)).setText("无相关" + this.tab.contentType.getName());
			}
		}
		else
		{
			this.tab.hasResults = true;
			this.tab.view.findViewById(R.id.nodata).setVisibility(View.GONE);
		}
		
		this.tab.adapter.setShowMode(showMode);
		this.tab.adapter.notifyDataSetChanged();

		// loaded is set before onAllTabsLoaded, so this tab counts as finished in that scan.
		this.tab.loaded = true;
		this.tab.activity.onAllTabsLoaded();
	}
}
