/*
 * Shows a paged list of content related to one object, fetched from the portal's search_related
 * service 18 items at a time, with pull-to-refresh and pull-to-load-more on a QLXListView.
 * onRefresh and onLoadMore both go through loadData, which moves pageIndex before the request is
 * sent. onResponse then replaces or appends to contents, rolls pageIndex back when the response
 * has no result, and keeps load-more enabled only while the server's totalCount is larger than
 * what is held. Tapping a row opens that item through PlayerManager, but only when the host is a
 * VideoPlayerActivity.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class GatherVideoMutualityFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, HttpResponseCallback,
		IXListViewListener {
	private GatherVideoMutualityAdapter adapter;
	private View rootView;
	private List<CommonContent> contents;
	private QLXListView listView;
	private int objectId;
	private View loadingView;
	private TextView emptyView;
	/**
	 * Total reported by the server in the last parsed response; it is compared with
	 * contents.size() to decide whether pull-up loading stays enabled.
	 */
	private int totalCount;

	ImageLoader imageLoader;

	/**
	 * Zero-based page of the last request. loadData advances it before the response arrives, and
	 * onResponse undoes that when the response has no result.
	 */
	private int pageIndex = 0;

	/**
	 * Only record.state is kept, as the object id for the related-content query; the record itself
	 * is not stored.
	 */
	public static GatherVideoMutualityFragment newInstance(VideoRecord record) {
		GatherVideoMutualityFragment f = new GatherVideoMutualityFragment();
		f.objectId = record.state;
		return f;
	}

	private void loadData(int objectId, int startIndex) {
		emptyView.setVisibility(View.GONE);
		// A start of 0 means a refresh and resets paging; any other start is treated as the next
		// page.
		if (startIndex == 0) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}

		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/common/search_related"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objectId", String.valueOf(objectId));
		// 9 matches the content type passed to openContent in onItemClick.
		params.put("objectType", "9");
		params.put("contentType", "9");
		params.put("sort", "1");
		// The limit of 18 must match the page size in onLoadMore, or the computed start offsets
		// would skip or repeat items.
		params.put("start", startIndex);
		params.put("limit", 18);
		request.setParams(params);
		request.send(this);
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		loadingView.setVisibility(View.GONE);
		if (response.getResult() != null) {
			JSONObject results = JsonUtils.parseJson(response.getResult().toString());
			if (results != null) {
				// A missing results entry parses as an empty list.
				String json = JsonUtils.asString(results.get("results"), "[]");
				List<CommonContent> t = AppUtils.getGson().fromJson(json,
						new GatherVideoMutualityTypeToken(this).getType());

				totalCount = JsonUtils.asInt(results.get("totalCount"));

				// Page 0 replaces the list outright (the adapter is re-pointed below); later pages
				// append to it.
				if (pageIndex == 0) {
					contents = t;
				} else {
					contents.addAll(t);
				}

				if (totalCount == 0) {
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Nothing was appended, so the page counter steps back and the next pull-up asks for
			// the same block again.
			if (pageIndex > 0) {
				pageIndex--;
			}
		}

		// Example: a totalCount of 40 with 36 items held keeps pull-up enabled; with 40 held it is
		// turned off.
		if (totalCount > contents.size()) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}

		if (totalCount == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter.setContents(contents);
		adapter.notifyDataSetChanged();

		// Both indicators are stopped because this one callback ends both a refresh and a
		// load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here and released in onDestroy.
		imageLoader = new ImageLoader(getActivity());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mutuality_parade, null,
				false);
		listView = (QLXListView) rootView.findViewById(R.id.listView);
		// Starts empty so the adapter has a list before the first response; onResponse later gives
		// the adapter whichever list contents then points to.
		contents = new ArrayList<CommonContent>();
		adapter = new GatherVideoMutualityAdapter(this, getActivity(), contents);
		listView.setAdapter(adapter);

		loadingView = rootView.findViewById(R.id.loadding);
		emptyView = (TextView) rootView.findViewById(R.id.tv_msg);

		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		loadingView = rootView.findViewById(R.id.loadding);

		listView.startRefresh();

		return rootView;
	}

	@Override
	public final void refreshData() {
	}

	@Override
	public final void onDestroy() {
		if (imageLoader != null) {
			imageLoader.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows sit one position after their contents index, so position 1 opens contents[0]; taps
		// do nothing under any other host activity.
		if (getActivity() instanceof VideoPlayerActivity) {
			PlayerManager.openContent(getActivity(), 9, contents
					.get(position - 1).getId(), 1);
		}
	}

	@Override
	public final void onRefresh() {
		loadData(objectId, 0);
	}

	@Override
	public final void onLoadMore() {
		// Asks for the block after the current page: with pageIndex 1 the start is (1 + 1) * 18 =
		// 36, and loadData then moves pageIndex to 2.
		loadData(objectId, (pageIndex + 1) * 18);
	}
}
