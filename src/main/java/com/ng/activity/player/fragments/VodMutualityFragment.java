/*
 * Shows content related to one object id in a pull-to-refresh list, fetched 18 items at a time.
 * loadPage moves the page counter and sends the request. onResponse parses the results, replaces
 * or extends videos, rolls the counter back on failure and toggles load-more from totalCount.
 * While the list moves, the scroll state puts the adapter into compact mode.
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
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

/** 点播相关内容列表 */
public final class VodMutualityFragment extends BaseFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, HttpResponseCallback,
		QLXListView.IXListViewListener {
	private View rootView;

	private int objectId;

	private VodMutualityAdapter adapter;
	private List<CommonContent> videos;
	private QLXListView listView;
	private View loadingView;
	private TextView emptyView;	
	/**
	 * Zero-based page index; the next load-more starts at (page+1)*18.
	 */
	private int page = 0;
	private int totalCount;	
	ImageLoader loader;
	public VodMutualityFragment() {
	}

	/**
	 * Use this rather than the empty constructor, which leaves objectId at 0.
	 */
	public static VodMutualityFragment newInstance(int id) {
		VodMutualityFragment fragment = new VodMutualityFragment();
		fragment.objectId = id;
		return fragment;
	}

	private void loadPage(int objectId, int start) {
		emptyView.setVisibility(View.GONE);
		// A start of 0 resets paging; any other start advances page by one before the request, and
		// onResponse undoes that if the reply fails.
		if (start == 0) {
			page = 0;
		} else {
			page++;
		}
		// 启动HTTP请求
		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/common/search_related"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("objectId",String.valueOf(objectId));
		params.put("objectType", "1");
		params.put("contentType", "1");
		params.put("sort", "1");
		params.put("dir", "asc");
		params.put("start", start);
		// limit must stay equal to the 18 used by onLoadMore, or the offsets would skip or repeat
		// items.
		params.put("limit", 18);
		request.setParams(params);
		request.send(this);
	}
	@Override
	public void refreshData() {
	}
	@Override
	public void onResponse(HttpResponse2 resp) {
		loadingView.setVisibility(View.GONE);
		if (resp.getContent() != null) {
			JSONObject json = JsonUtils.parse(resp.getContent()
					.toString());
			if (json != null) {
				String results = JsonUtils.asString(json.get("results"), "[]");
				List<CommonContent> newVideos = AppUtils
						.getGson()
						.fromJson(
								results,
								new VodMutualityContentType(this).getType());
				totalCount = JsonUtils.asInt(json.get("totalCount"));
				// Page 0 replaces the list; later pages append to it.
				if (page == 0) {
					videos = newVideos;
				} else {
					videos.addAll(newVideos);
				}
				if(totalCount==0){
					emptyView.setVisibility(View.VISIBLE);
				}
			} else if (page > 0) {
				page--;
			}
		} else {
			if (page > 0)
				page--;
		}		
		// Load-more stays enabled only while the server reports more items than are held; with
		// totalCount 40 and 36 loaded, it stays on.
		if(totalCount > videos.size()){
			listView.setPullLoadEnable(true);	
		}else{
			listView.setPullLoadEnable(false);	
		}
		// The adapter is pointed at videos again because page 0 replies replace the list object.
		adapter.setItems(videos);
		adapter.notifyDataSetChanged();
		 listView.stopRefresh();
	        listView.stopLoadMore();
		 listView.setRefreshTime("刚刚");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		loader = new ImageLoader(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_vod_mutuality_parade,
				null, false);
		listView =(QLXListView) rootView.findViewById(R.id.listView);
		videos = new ArrayList<CommonContent>();
		adapter = new VodMutualityAdapter(this, getActivity(), videos);
		emptyView = (TextView)rootView.findViewById(R.id.tv_msg);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		loadingView = rootView.findViewById(R.id.loadding);
		// The first page is requested as soon as the views exist; onResponse hides the spinner.
		loadPage(objectId, 0);
		return rootView;

	}
	@Override
	public void onDestroy() {
		if(loader!=null){
			loader.release();
		}
		super.onDestroy();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if (getActivity() instanceof VideoPlayerActivity) {
			// Row i opens videos.get(i-1) because rows are one ahead of indexes; nothing happens
			// outside VideoPlayerActivity.
			PlayerManager.openContent(getActivity(), 1,
					videos.get(i-1).getId(), 1);
		}
	}
	@Override
	public void onLoadMore() {
		loadPage(objectId,(page+1)*18);
	}
	@Override
	public void onRefresh() {
		loadPage(objectId,0);
	}
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		
	}
	/**
	 * The adapter is in compact mode while the list is touched or flung; when the list goes idle
	 * it leaves compact mode and redraws.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			adapter.setCompact(false);
			adapter.notifyDataSetChanged();
			break;
			// 滚动中
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			adapter.setCompact(true);
			break;
			// 滑翔状态
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			adapter.setCompact(true);
			break;
		}		
	}
	
}
