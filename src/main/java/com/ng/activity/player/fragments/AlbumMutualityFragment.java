/*
 * Lists content related to an album in a pull-to-refresh list, 18 items per request. onRefresh and
 * onLoadMore call loadPage, which tracks the page in pageIndex and posts the album id with a start
 * offset. onResponse replaces the items for page 0 or appends later pages, then toggles load-more
 * by comparing totalCount with the number of items held. Scrolling toggles the adapter's rank
 * mode, and tapping a row opens that content when the host is VideoPlayerActivity. onCreateView
 * must run first, since loadPage and onResponse use its views and list.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ng.account.PlayerManager;
import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class AlbumMutualityFragment extends BaseFragment implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, HttpResponseCallback, QLXListView.IXListViewListener {

	private int albumId;
	private QLXListView listView;
	private View rootView;
	ImageLoader loader;
	private List<CommonContent> items;
	private AlbumMutualityAdapter adapter;
	/**
	 * pageIndex is the zero-based page of the last request, and onResponse uses it to choose
	 * between replacing and appending.
	 */
	private View loadingView; private int pageIndex = 0;

	/**
	 * Total number of related items reported by the server; compared with items.size() to decide
	 * whether more pages exist.
	 */
	int totalCount;
	public static AlbumMutualityFragment newInstance(VideoRecord args) {
		AlbumMutualityFragment instance = new AlbumMutualityFragment();
		instance.albumId = args.state;
		return instance;
	}

	/**
	 * The second argument is a start offset, not a page size: 0 resets pageIndex for a refresh,
	 * and any other value advances it by one. Example: from pageIndex 1, onLoadMore passes 36 and
	 * pageIndex becomes 2.
	 */
	private void loadPage(int contentId, int pageSize) {
		msgView.setVisibility(View.GONE);
		if (pageSize == 0) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}

		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/common/search_related"));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("objectId", String.valueOf(contentId));
		parameters.put("objectType", "2");
		parameters.put("contentType", "2");
		parameters.put("sort", "1");
		parameters.put("start", pageSize);
		parameters.put("limit", 18);
		request.setParams(parameters);
		request.send(this);
	}

	/**
	 * Empty-state message, hidden at each request and shown again only when totalCount is 0.
	 */
	TextView msgView;
	@Override
	public final void onResponse(HttpResponse2 resp) {
		loadingView.setVisibility(View.GONE);

		if (resp.getData() != null) {
			JSONObject respObj = JsonUtils
					.parseObject(resp.getData()
							.toString());
			if (respObj != null) {
				String results = JsonUtils
						.getString(respObj.get("results"), "[]");
				totalCount = JsonUtils
						.toInt(respObj.get("totalCount"));
				// Page 0 replaces the list object, so the adapter receives the new list through
				// setContents below.
				if (pageIndex == 0) {
					items = AppUtils.getGson().fromJson(results,
							new AlbumMutualityTypeToken(this).getType());
				} else {
					items.addAll(AppUtils.getGson().fromJson(results,
							new AlbumMutualityTypeToken2(this).getType()));
				}
			}
		} else {
			// Only a null body rolls pageIndex back, so the next load-more asks for the same
			// offset again.
			if (pageIndex > 0) {
				--pageIndex;
			}
		}

		// Example: totalCount 40 with 36 items held keeps load-more on; once the next page brings
		// the count to 40, it is switched off.
		if (totalCount > items.size()) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
		// With no related items no row is bound, so the empty message is shown here.
		if (0 == totalCount) {
			msgView.setVisibility(View.VISIBLE);
		}
		adapter.setContents(items);
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		// 刷新时间
		listView.setRefreshTime("刚刚");
	}

	@Override
	public final void refreshData() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loader = new ImageLoader(getActivity());
		Logger.debug("ddd AlbumMutualityFragment onCreate ");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_album_mutuality_parade,
				null, false);

		listView = (QLXListView) rootView.findViewById(R.id.listView);

		items = new ArrayList<CommonContent>();
		msgView = (TextView) rootView.findViewById(R.id.tv_msg);
		adapter = new AlbumMutualityAdapter(this, getActivity(), items);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setOnScrollListener(this);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		loadingView = rootView.findViewById(R.id.loadding);
		listView.startRefresh();

		return rootView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
							   int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Rank mode is set while the list is dragged or flung and cleared when it stops, and the
		// rows are rebound at that point.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			adapter.setRankMode(false);
			adapter.notifyDataSetChanged();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			adapter.setRankMode(true);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			adapter.setRankMode(true);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onDestroy() {

		// Releases the image loader created in onCreate.
		if (loader != null) {
			loader.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is offset by one against items, and nothing happens unless the host is
        // VideoPlayerActivity.
        if (getActivity() instanceof VideoPlayerActivity) {
            PlayerManager.openContent(getActivity(), 12, items.get(position - 1).getId(), 1);
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRefresh() {
		loadPage(albumId, 0);
	}

	@Override
	public final void onLoadMore() {
		// Asks for the page after pageIndex; loadPage then advances pageIndex to match.
		loadPage(albumId, (pageIndex + 1) * 18);
	}

}
