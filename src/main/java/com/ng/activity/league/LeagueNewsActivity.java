/*
 * Paged news list for a league, loaded 18 items at a time from a section's content_list endpoint
 * into a pull-to-refresh QLXListView. Refresh resets to the first page, first fetching the league
 * details through LeagueInfoCallback if they are not yet known. Load-more asks for the next page.
 * onResponse replaces or extends the list, turns load-more off once every item is loaded, and
 * undoes the page step when a later page fails.
 */
package com.ng.activity.league;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ng.feeflag.AppUtils;
import com.ng.a.sportparade.section.SectionContentAdapter;
import com.jalnefen.pms.core.pojo.LeagueInfo;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.activity.customtitle.ActActivity;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class LeagueNewsActivity extends ActActivity implements View.OnClickListener,HttpResponseCallback, QLXListView.IXListViewListener{

	List<SectionContent> contents;
	/**
	 * Zero-based page number; the request offset is pageIndex * 18.
	 */
	private int pageIndex = 0;
	private int totalCount;
	private int leagueId;
	private Button leftButton;
	private SectionContentAdapter adapter;
	private QLXListView listView;
	int sectionId = 345;
	LeagueInfo leagueInfo;
	
	private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener(this);
	
	/**
	 * offset is an item count, not a page number; results arrive in onResponse because this
	 * activity is the callback.
	 */
	void loadContents(int sectionId, int offset){
		HttpRequest hr = new PortalQueryRequest(this.getParent());
		hr.setUrl(AppUtils.buildApiUrl("/pms-service/section/content_list"));
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("start", offset);
		req.put("limit", 18);
		req.put("id", sectionId);
		// A null keyword is sent as an empty string.
		req.put("keywords", keywords==null?"":keywords);
		hr.setParams(req);
		hr.execute(this);
	}
	String keywords;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_league_news);
		leagueId = this.getIntent().getIntExtra("id", 0);
		adapter = new SectionContentAdapter(this);
		
		listView = (QLXListView) findViewById(R.id.listView);
		leftButton = (Button) findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.startRefresh();
	}

	@Override
	public void onResponse(HttpResponse2 result) {
		if (result.getContent() != null) {
			JSONObject object = JsonUtils.parse(result.getContent().toString());
			if (object != null) {
				// A missing "results" field is read as an empty array.
				String jsonArray = JsonUtils.getString(object.get("results"), "[]");
				totalCount = JsonUtils.getInt(object.get("totalCount"));
				List<SectionContent> datas = AppUtils.getGson().fromJson(jsonArray,
						new SectionContentTypeToken(this).getType());
				// Page 0 replaces the list; later pages append, which relies on a first page
				// having set contents.
				if (this.pageIndex == 0) {
					contents = datas;
				} else {
					contents.addAll(datas);
				}
				
				// Example: with totalCount 40 and 36 loaded, load-more stays on; at 40 it turns
				// off.
				if (totalCount > contents.size()) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}

				adapter.setContents(contents);
				adapter.notifyDataSetChanged();
			} else if (pageIndex > 0) {
				pageIndex -= 1;
			}
		} else if (pageIndex > 0) {
			pageIndex -= 1;
		}

		// The refresh and load-more indicators are stopped whatever the outcome.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.formatNow());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			getParent().finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Example: for the third page, pageIndex becomes 2 and the request starts at item 36.
		pageIndex += 1;
		this.loadContents(sectionId, pageIndex * 18);
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		// League details are requested only while leagueInfo is null, and in that case no contents
		// request is made here.
		if (leagueInfo == null) {
			HttpRequest req = new PortalQueryRequest(getParent());
			req.setUrl(AppUtils.buildApiUrl("/pms-service/league/league_detail"));
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("id", leagueId);
			req.setParams(data);
			req.execute(new LeagueInfoCallback(this));
		} else {
			this.loadContents(sectionId, 0);
		}
	}
}
