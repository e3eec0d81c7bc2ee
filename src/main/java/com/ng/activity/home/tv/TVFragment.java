/*
 * Shows one TV section's channels in a pull-to-refresh list, loading them from the section
 * content_list service 18 at a time. onRefresh resets page to 0 and onLoadMore advances it.
 * onResponse then replaces or appends the channel list, decides from totalCount whether more can
 * be loaded, and hides the loading mask. The fragment needs sectionInfo set, as newInstance does;
 * without it the list is left empty and unwired.
 */
package com.ng.activity.home.tv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ng.feeflag.AppUtils;
import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class TVFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, HttpResponseCallback, IXListViewListener {
	public SectionInfo sectionInfo;
	private View rootView;
	private QLXListView listView;
	private View maskView;
	private List<BroadcastChannel> channels;
	/**
	 * Zero-based page index; a request starts at page * 18, so page 2 starts at 36.
	 */
	private int page = 0;
	private ChannelListAdapter adapter;
	/**
	 * Total item count the server reports, compared with the loaded count to decide whether
	 * load-more stays enabled.
	 */
	private int totalCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tv_section_listview, null, false);
		maskView = rootView.findViewById(R.id.mask_loadding);
		maskView.setOnTouchListener(new MaskTouchListener(this));

		listView = (QLXListView) rootView.findViewById(R.id.listView);
		// Without a section there is nothing to query, so the list gets no adapter or listeners.
		if (sectionInfo == null)
			return rootView;

		adapter = new ChannelListAdapter(getActivity());
		listView.setOnScrollListener(this);
		listView.setAdapter(adapter);
		// Load-more starts off; onResponse turns it on only when the server reports more items
		// than are loaded.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.startRefresh();
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.release();
		}
		super.onDestroy();
	}

	/**
	 * Requests up to 18 channels from startPoint for the given section id, with fixed portalId and
	 * contentType values and the section's ranking mode as the sort.
	 */
	private void loadContent(int id, int startPoint) {
		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("start", startPoint);
		params.put("limit", 18);
		params.put("portalId", 54);
		params.put("id", id);
		params.put("contentType", 4);

		params.put("sort", sectionInfo.getRankingMode());
		// A null or "-1" filter value is left out of the request, and the same holds for area and
		// year below.
		if (sectionInfo.getTags() != null && !sectionInfo.getTags().equals("-1"))
			params.put("tags", sectionInfo.getTags());
		if (sectionInfo.getArea() != null && !sectionInfo.getArea().equals("-1"))
			params.put("area", sectionInfo.getArea());

		if (sectionInfo.getYear() != null && !sectionInfo.getYear().equals("-1"))
			params.put("year", sectionInfo.getYear());
		request.setParams(params);
		request.execute(this);
	}

	@Override
	public void onResponse(HttpResponse2 response) {
		if (response.getResult() != null) {
			JSONObject jsonObj = JsonUtils.parseObject(response.getResult().toString());
			if (jsonObj != null) {
				// A missing results entry defaults to an empty JSON array, so Gson yields an empty
				// list.
				String resultList = JsonUtils.getString(jsonObj.get("results"), "[]");
				totalCount = JsonUtils.getInt(jsonObj.get("totalCount"));
				List<BroadcastChannel> list = AppUtils.getGson().fromJson(resultList, new BroadcastChannelListType(this).getType());
				// Page 0 replaces the list; later pages append to the list already shown.
				if (page == 0) {
					channels = list;
				} else {
					channels.addAll(list);
				}
				adapter.setChannels(channels);
				adapter.notifyDataSetChanged();
				// For example, totalCount 40 with 36 loaded keeps load-more on, and with 40 loaded
				// it turns off.
				if (totalCount > channels.size()) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
			} else {
				// The page advance is undone when the body is not a JSON object.
				page--;
			}
		} else if (page > 0) {
			// A missing result on a later page steps page back, so the next load-more asks for the
			// same offset again.
			page--;
		}
		// Both indicators are stopped whichever one started the request, and the mask is hidden
		// even after a failed response.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatNow());
		maskView.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter is told whether the list is moving; returning to idle also notifies it so
		// that visible rows bind again.
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			adapter.setScrolling(false);
			adapter.notifyDataSetChanged();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			adapter.setScrolling(true);
			break;
		case SCROLL_STATE_FLING:
			adapter.setScrolling(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets sectionInfo, which onCreateView needs before it wires the list.
	 */
	public static TVFragment newInstance(SectionInfo sectionInfo) {
		TVFragment fragment = new TVFragment();
		fragment.sectionInfo = sectionInfo;
		return fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's header takes position 0
		BroadcastChannel cc = channels.get(position - 1);
		// Opens the channel with content type 4, the same value the list request sends as
		// contentType.
		PlayerManager.openContent(getActivity(), 4, cc.getId(), cc.getFeeFlag());
	}

	@Override
	public void onRefresh() {
		this.page = 0;
		loadContent(sectionInfo.getId(), 0);
	}

	@Override
	public void onLoadMore() {
		this.page++;
		// After the first page, page becomes 1 and the offset is 18.
		loadContent(sectionInfo.getId(), page * 18);
	}
}
