/*
 * Shows a paged list of comments for one piece of content, newest id first, 18 per request.
 * onRefresh and onLoadMore call loadComments with a start offset, which moves pageIndex and posts
 * the content id and type. onResponse merges the returned page into comments, undoes the page step
 * when nothing was parsed, and toggles load-more and the empty message. The comments list is
 * created once in onCreateView and shared with the adapter, so it is changed in place rather than
 * replaced.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public final class CommentListFragment extends BaseFragment implements HttpResponseCallback,
		QLXListView.IXListViewListener {

	private int contentId;
	private int contentType;
	private QLXListView listView;
	private View rootView;
	private CommentListAdapter adapter;
	private List<CommentInfo> comments;
	private View loadingView; private int pageIndex = 0;

	private int totalCount;
	private TextView msgView;

	/**
	 * args.state becomes the content id and args.id becomes the content type sent with each
	 * request.
	 */
	public static CommentListFragment newInstance(VideoRecord args) {
		CommentListFragment instance = new CommentListFragment();
		instance.contentId = args.state;
		instance.contentType = args.id;
		return instance;
	}

	/**
	 * pageSize is the start offset: 0 resets pageIndex for a refresh, and any other value advances
	 * it. Example: at pageIndex 2, onLoadMore sends start 54 and pageIndex becomes 3.
	 */
	private void loadComments(int contentId, int pageSize) {
		if (pageSize == 0) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}

		msgView.setVisibility(View.GONE);

		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/comment/comment_list"));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("contentId", String.valueOf(contentId));
		parameters.put("contentType", "" + contentType);
		parameters.put("sort", "id");
		parameters.put("dir", "desc");
		parameters.put("start", pageSize);
		parameters.put("limit", 18);
		request.setParams(parameters);
		request.send(this);
	}

	@Override
	public final void onResponse(HttpResponse2 resp) {
		loadingView.setVisibility(View.GONE);
		// Set only when a page was parsed; a null body or unparsable JSON leaves it false.
		boolean loaded = false;
		if (resp.getData() != null) {
			JSONObject respObj = JsonUtils
					.parseObject(resp.getData()
							.toString());
			if (respObj != null) {
				String results = JsonUtils
						.getString(respObj.get("results"), "[]");

				totalCount = JsonUtils
						.toInt(respObj.get("totalCount"));
				// A refresh replaces comments; a later page is appended to them.
				List<CommentInfo> page = AppUtils.getGson().fromJson(results,
						new CommentListTypeToken(this).getType());
				if (pageIndex == 0) comments.clear();
				comments.addAll(page);
				loaded = true;
			}
		}

		// A failed later page steps pageIndex back so the next load-more requests the same offset;
		// a failed refresh stays at 0.
		if (!loaded && pageIndex > 0) {
			pageIndex--;
		}

		// Load-more stays on while the server reports more comments than are held. Example:
		// totalCount 20 with 18 held keeps it on; once 20 are held it is off.
		if (totalCount <= comments.size()) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		// Shown only for an empty thread; loadComments hides it again at each request.
		if (0 == totalCount) {
			msgView.setVisibility(View.VISIBLE);
		}

		adapter.setComments(comments);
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
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_comment_list_parade,
				null, false);

		listView = (QLXListView) rootView.findViewById(R.id.listView);

		msgView = (TextView) rootView.findViewById(R.id.tv_msg);

		comments = new ArrayList<CommentInfo>();
		adapter = new CommentListAdapter(getActivity(), comments);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		loadingView = rootView.findViewById(R.id.loadding);
		listView.startRefresh();
		return rootView;
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRefresh() {
		loadComments(contentId, 0);
	}

	@Override
	public final void onLoadMore() {
		// loadComments advances pageIndex.
		loadComments(contentId, (pageIndex + 1) * 18);
	}

}
