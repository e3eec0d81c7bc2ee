/*
 * Loads the section page by page using a start offset, appends each reply to one shared list, and
 * enables pull-to-load-more only while the reply's totalCount is larger than the number of items
 * held. pageIndex sets the offset: a refresh resets it to zero and the next reply then clears the
 * list, a load-more advances it, and a failed load-more steps it back.
 */
package com.ng.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;
import com.ng.a.sportparade.section.SectionContentAdapter;
import com.ng.account.PlayerManager;
import com.ng.feeflag.AppUtils;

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

/**
 * News tab: the news section 345 that LeagueNewsActivity narrows to one league's keywords, here
 * whole, 18 contents a page; a tap opens the content by its type.
 */
public class NewsActivity extends BaseHomeTabActivity implements HttpResponseCallback, AdapterView.OnItemClickListener,
		QLXListView.IXListViewListener {
	private final int sectionId = 345;
	/**
	 * The current page, multiplied by 18 to get the start offset. At 0, the next successful reply
	 * replaces the list instead of extending it.
	 */
	private int pageIndex = 0;
	final List<SectionContent> contents = new ArrayList<SectionContent>();
	private SectionContentAdapter adapter;
	private QLXListView listView;

	private void loadContents(int offset) {
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", sectionId);
		params.put("start", offset);
		params.put("limit", 18);
		request.setParams(params);
		request.execute(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		adapter = new SectionContentAdapter(this);
		listView = (QLXListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Load-more stays off until the first reply shows that there is more to fetch.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		showLoading();
		loadContents(0);
	}

	@Override
	public void onResponse(HttpResponse2 response) {
		JSONObject object = JsonUtils.parse(response.getContent());
		if (object != null) {
			List<SectionContent> datas = AppUtils.getGson().fromJson(JsonUtils.getString(object.get("results"), "[]"),
					new TypeToken<List<SectionContent>>() {
					}.getType());
			if (pageIndex == 0) {
				contents.clear();
			}
			contents.addAll(datas);
			// For example, with totalCount 40: after page 0 the list holds 18, so load-more is on;
			// after page 2, fetched at offset 36, it holds 40 and load-more turns off.
			listView.setPullLoadEnable(JsonUtils.getInt(object.get("totalCount")) > contents.size());
			adapter.setContents(contents);
			adapter.notifyDataSetChanged();
		} else if (pageIndex > 0) {
			pageIndex -= 1;
		}
		// Both list spinners and the loading mask are stopped whatever the outcome.
		listView.stopRefresh();
		listView.stopLoadMore();
		hideLoading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SectionContent content = contents.get((int) id);
		PlayerManager.openContent(this, content.getContentType(), content.getId(), content.getFeeFlag());
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		loadContents(pageIndex * 18);
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		loadContents(0);
	}
}
