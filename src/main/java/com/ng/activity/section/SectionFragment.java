/*
 * Each request carries the start offset, a page size of 18, this page's section id, and the sort
 * and filters taken from SectionActivity. An answer replaces the list on page 0 and is appended on
 * later pages; load more is offered while totalCount exceeds the items held. A tap on an item's
 * mask opens that item with this section as its parent, and destroying the fragment cancels the
 * adapter's loads.
 */
package com.ng.activity.section;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ng.account.PlayerManager;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.SectionContent;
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

/**
 * Pages through one section's contents, 18 per request, with the activity's current filters and
 * sort while it is the page on screen. The first answer's showMode picks the columns (1 to 4) of the
 * list.
 */
public class SectionFragment extends Fragment implements AbsListView.OnScrollListener, HttpResponseCallback, IXListViewListener, ContentClickListener
{
	SectionInfo sectionInfo;
	private QLXListView listView;
	private View maskView;
	private List<SectionContent> contents;
	private SectionContentAdapter adapter;
	private int page = 0;

	/**
	 * The section goes both in the field and, as JSON, in the arguments, so a fragment recreated
	 * by the system without the field can rebuild it in onCreateView.
	 */
	public static SectionFragment newInstance(SectionInfo sectionInfo)
	{
		SectionFragment fragment = new SectionFragment();
		fragment.sectionInfo = sectionInfo;
		Bundle args = new Bundle();
		args.putString("sectionInfo", AppUtils.getGson().toJson(sectionInfo));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (sectionInfo == null && getArguments() != null)
			sectionInfo = AppUtils.getGson().fromJson(getArguments().getString("sectionInfo"), SectionInfo.class);
		View rootView = inflater.inflate(R.layout.tv_section_listview, null, false);
		maskView = rootView.findViewById(R.id.mask_loadding);
		maskView.setOnTouchListener(new ConsumeTouchListener(this));
		listView = (QLXListView) rootView.findViewById(R.id.listView);
		// Load more starts off and is switched on by onResponse once the total is known.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		refresh();
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		if (adapter != null)
			adapter.cancelLoads();
		super.onDestroy();
	}

	/** Reloads from the first item behind the loading mask. */
	public void refresh()
	{
		// maskView is set in onCreateView, so this may run only after it.
		maskView.setVisibility(View.VISIBLE);
		onRefresh();
	}

	private void loadContent(int start)
	{
		// The page on screen loads with the filters and sort chosen for the current section; a page
		// made off screen, or before there is a current section, with its own section's.
		SectionActivity activity = (SectionActivity) getActivity();
		SectionInfo current = activity.currentSection;
		if (current == null || activity.pagerAdapter.getFragment(activity.viewPager.getCurrentItem()) != this)
			current = sectionInfo;
		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("start", start);
		params.put("limit", 18);
		params.put("portalId", 54);
		// The id is always this page's own section, even when the sort and filters come from the
		// current one.
		params.put("id", sectionInfo.getId());
		params.put("sort", current.getRankingMode());
		// A value of -1 means no filter, so the parameter is left out.
		if (current.getTags() != null && !current.getTags().equals("-1"))
			params.put("tags", current.getTags());
		if (current.getArea() != null && !current.getArea().equals("-1"))
			params.put("area", current.getArea());
		if (current.getYear() != null && !current.getYear().equals("-1"))
			params.put("year", current.getYear());
		request.setParams(params);
		request.execute(this);
	}

	@Override
	public void onResponse(HttpResponse2 response)
	{
		JSONObject jsonObj = JsonUtils.parseObject(response.getData());
		if (jsonObj != null)
		{
			List<SectionContent> list = AppUtils.getGson().fromJson(JsonUtils.getString(jsonObj.get("results"), "[]"), new SectionContentListToken(this).getType());
			if (page == 0)
				contents = list;
			else
				contents.addAll(list);
			// The adapter is made once, from the first successful answer, so later answers cannot
			// change the columns; a showMode of 0 or 5 falls back to 1.
			if (adapter == null)
			{
				int showMode = JsonUtils.getInt(jsonObj.get("showMode"), 1);
				adapter = new SectionContentAdapter(getActivity(), showMode < 1 || showMode > 4 ? 1 : showMode);
				adapter.setClickListener(this);
				listView.setAdapter(adapter);
				// The scroll listener is attached only here, so onScrollStateChanged never sees a
				// null adapter.
				listView.setOnScrollListener(this);
			}
			adapter.setContents(contents, sectionInfo.getId());
			adapter.notifyDataSetChanged();
			// Example: a totalCount of 40 with 36 items held after two pages keeps load more on;
			// the third page brings the count to 40 and turns it off.
			listView.setPullLoadEnable(JsonUtils.getInt(jsonObj.get("totalCount")) > contents.size());
		}
		else if (page > 0)
		{
			// The same offset is asked again on the next load more.
			page--;
		}
		// The refresh and load-more headers stop and the mask hides whatever the outcome,
		// including an unparsable answer.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatNow());
		maskView.setVisibility(View.GONE);
	}

	@Override
	public void onContentClick(int index)
	{
		// The index points into contents, the list last passed to the adapter.
		SectionContent content = contents.get(index);
		PlayerManager.openContentWithParent(getActivity(), content.getContentType(), content.getId(), content.getFeeFlag(), sectionInfo.getId());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// While scrolling, images come only from the caches.
		adapter.setMaskVisible(scrollState != SCROLL_STATE_IDLE);
		// Once the list is at rest the rows redraw with the mask off.
		if (scrollState == SCROLL_STATE_IDLE)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh()
	{
		// Resetting page to 0 makes onResponse replace the list rather than append to it.
		page = 0;
		loadContent(0);
	}

	@Override
	public void onLoadMore()
	{
		page++;
		// Page 1 asks from offset 18, page 2 from offset 36.
		loadContent(page * 18);
	}
}
