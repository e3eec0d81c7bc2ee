/*
 * One search tab, owning a list view, its items, an image loader and the paging state for a single
 * content type. loadContent posts a query for a page of 18 items with the tab's keywords. The
 * response goes through SearchResponseCallback to a SearchResponseHandler, which fills items,
 * moves offset and sets loaded. Pull-to-refresh reloads from 0, load-more continues from offset,
 * and scroll state tells the adapter whether the list is moving.
 */
package com.ng.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ng.activity.search.pojo.ContentType;
import com.ng.activity.search.pojo.PojoSectionContent;
import com.ng.feeflag.AppUtils;
import com.ng.account.PlayerManager;
import com.ng.ui.AsyncCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

final public class SearchTab implements OnScrollListener, OnItemClickListener, IXListViewListener{
	/**
	 * Sent as the id parameter of every request built by loadContent.
	 */
	private final int contentId = 320;
	
	final ContentType contentType;
	private String keywords = "";
	/**
	 * Number of items held, set by the response handler and used as the start of the next
	 * load-more.
	 */
	int offset = 0;
	/**
	 * Becomes true after the first non-empty page; it decides whether an empty response removes
	 * the tab or shows no-data text inside it.
	 */
	boolean hasResults = false;
	
	final ImageLoader imageLoader;
	final List<PojoSectionContent> items = new ArrayList<PojoSectionContent>();
	final SearchActivity activity;
	View view;
	QLXListView listView;
	final ItemListAdapter adapter;
	/**
	 * Set by the response handler; SearchActivity reads it through isLoaded to know when every tab
	 * has answered, and new tabs start as false.
	 */
	boolean loaded = false;
	
	public SearchTab(final SearchActivity act, final ContentType type)
	{
		this.adapter = new SearchResultAdapter(this);
		this.activity = act;
		this.contentType = type;
		this.imageLoader = new ImageLoader(act);
		
        this.view = View.inflate(this.activity, R.layout.search_fragment_listview, null);
        this.listView = (QLXListView)this.view.findViewById(R.id.listview);
        
        // The handler fills this same items field and then notifies the adapter.
        this.adapter.setItems(this.items);
        
		this.listView.setOnScrollListener(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(this);
		this.listView.setOnItemClickListener(this);
	}
	
	public final void setKeywords(String str)
	{
		this.keywords = str;
	}

	@Override
	public final void onRefresh() {
		this.loadContent(true);
	}

	@Override
	public final void onLoadMore() {
		this.loadContent(false);
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Logger.d("ListFragment", "position=" + position + " ,id=" + id);
		
		// Only rows with a non-negative id open content.
		if (id >= 0)
		{
			PojoSectionContent content = (PojoSectionContent)arg0.getItemAtPosition(position);
			
			// A zero or negative content type is passed as 0, together with the item's id and fee
			// flag, to PlayerManager.
			int type = content.getContentType() > 0 ? content.getContentType() : 0;
			int contentId = content.getId();
			int feeFlag = content.getFeeFlag();
			PlayerManager.openContent(activity, type, contentId, feeFlag);
		}
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState)
		{
			// Fling and touch scrolling mark the adapter as scrolling; idle clears the mark and
			// refreshes the rows, so their images load in idle mode.
			case OnScrollListener.SCROLL_STATE_FLING:
				this.adapter.setScrolling(true);
				break;
			case OnScrollListener.SCROLL_STATE_IDLE:
				this.adapter.setScrolling(false);
				this.adapter.notifyDataSetChanged();
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				this.adapter.setScrolling(true);
				break;
		}
	}
	
	public final synchronized void loadContent(boolean reset)
	{
		// A reset starts at 0; otherwise the request continues after the items already held.
		int start = reset ? 0 : this.offset;
		int limit = 18;
		String contentType = this.contentType.getType();
		String keywords = this.keywords;
		AsyncCallback callback = new SearchResponseHandler(this, reset);
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", contentId);
		parameters.put("start", start);
		parameters.put("limit", limit);
		parameters.put("portalId", 54);
		// An empty content type or empty keywords are left out of the parameters rather than sent.
		if (!TextUtils.isEmpty(contentType))  parameters.put("contentType", contentType);
		if (!TextUtils.isEmpty(keywords))  parameters.put("keywords", keywords);
		
		String tags = null;
		if (!TextUtils.isEmpty(tags))  parameters.put("tags", tags);
		
		String area = null;
		if (!TextUtils.isEmpty(area))  parameters.put("area", area);
		
		String year = null;
		if (!TextUtils.isEmpty(year))  parameters.put("year", year);
		
		boolean cache = false;
		parameters.put("cache", cache);
		
		HttpRequest request = new PortalQueryRequest(activity);
		request.setName("搜索：contentType=" + contentType);
		request.prepare();
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
		request.setParams(parameters);
		// The response reaches the handler through SearchResponseCallback, and the reset flag
		// given to the handler decides whether items are replaced or appended.
		request.execute(new SearchResponseCallback(this, callback));
	}
	
	public final synchronized boolean isLoaded()
	{
		return this.loaded;
	}
	
	/**
	 * Only the image loader's pending loads are cancelled here.
	 */
	public final void cancelLoad()
	{
		if (this.imageLoader != null)
		{
			this.imageLoader.cancelAll();
		}
	}
	
	public final ContentType getContentType()
	{
		return contentType;
	}
	
	public final View getView()
	{
		return view;
	}
	
	/**
	 * search calls this before the reset load, so old rows disappear at once.
	 */
	public final void clearItems()
	{
		this.items.clear();
		this.adapter.notifyDataSetChanged();
	}
}
