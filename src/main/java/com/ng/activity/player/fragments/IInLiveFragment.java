/*
 * Shows a paged list of users from the portal's weibo_live_list service, 20 per request, with
 * pull-to-refresh and pull-to-load-more. onRefresh and onLoadMore set the page counter before
 * loadPage sends the request. onResponse then replaces or appends users, steps the counter back
 * when nothing loaded, and swaps in a no-data layout when the list ends up empty. ParadeAdapter
 * sizes each item to half the screen width.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ng.feeflag.AppUtils;
import com.ng.a.sportparade.ParadeAdapter;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class IInLiveFragment extends Fragment implements HttpResponseCallback,
		IXListViewListener {
	private QLXListView listView;
	private ParadeAdapter adapter;
	private View rootView;
	/**
	 * Label shown under the list after a load. It starts as fixed text, then each completed load
	 * replaces it with the current date-time, so the list always shows when the previous load
	 * finished.
	 */
	String refreshTime = "刚刚";

	private List<UserInfo> users;
	private int totalCount;

	private int pageCount = 0;

	private boolean enabled = true;
	/**
	 * Zero-based page of the last request; page * 20 is the start offset sent to the server.
	 */
	private int page = 0;

	public IInLiveFragment() {
	}

	private void loadPage(int start) {
		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/weibo_live_list"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("start", start);
		params.put("limit", 20);
		request.setParams(params);
		request.send(this);
	}

	@Override
	public final void onResponse(HttpResponse2 response) {
		// Set only when the response parsed into a JSON object; this is what decides whether a
		// load-more attempt is rolled back.
		boolean loaded = false;
		if (response.getResult() != null) {
			JSONObject results = JsonUtils.parseJson(response.getResult().toString());
			if (results != null) {
				String json = JsonUtils.asString(results.get("results"), "[]");
				List<UserInfo> t = AppUtils.getGson().fromJson(json,
						new IInLiveUserTypeToken(this).getType());

				totalCount = JsonUtils.asInt(results.get("totalCount"));
				loaded = true;
				
				// Page 0 replaces the list; later pages append to it.
				if (page == 0) {
					users = t;
				} else {
					users.addAll(t);
				}

				// An empty result hides the list and shows the nodata layout instead.
				if (users.size() <= 0) {
					listView.setVisibility(View.GONE);
					((LinearLayout) rootView.findViewById(R.id.nodata))
							.setVisibility(View.VISIBLE);
				}
			}
		}

		// A pull-up that brought nothing back asks for the same block next time.
		if (!loaded && page > 0) {
			page--;
		}

		// hasMoreData
		if (totalCount > users.size()) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false, false);
		}

		if (totalCount == 0) {
			listView.setVisibility(View.GONE);
		}

		adapter.setUsers(users);
		adapter.notifyDataSetChanged();

		listView.stopRefresh();
		listView.stopLoadMore();
		// The label set here is the previous load's time; the current time is stored afterwards
		// for the next load.
		listView.setRefreshTime(refreshTime);
		Date currentTime = new Date();
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		refreshTime = dateFormat.format(currentTime);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onDestroy() {
		// adapter stays null if the view was never created.
		if (adapter != null)
			adapter.clearImageCache();

		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_liveperson, null, false);
		listView = (QLXListView) rootView.findViewById(R.id.xListView);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Example: a 1080-pixel-wide screen passes 540 to the adapter as the item width.
		final int width = dm.widthPixels;

		users = new ArrayList<UserInfo>();
		adapter = new ParadeAdapter(getActivity(), users, width / 2);
		listView.setAdapter(adapter);
		// Load-more stays off until the first response reports how many users exist.
		listView.setPullLoadEnable(false, false);
		listView.setXListViewListener(this);

		// The first load runs while page is still 0, so its response replaces users.
		loadPage(0);

		return rootView;
	}

	@Override
	public void onRefresh() {
		page = 0;
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request is sent: the first pull-up moves page to 1 and
		// asks for start 20.
		page++;
		loadPage(page * 20);
	}
}
