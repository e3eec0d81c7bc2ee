package com.ng.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnefen.pms.api.SectionApi2;
import com.jalnefen.pms.core.pojo.SectionContent;
import com.jalnefen.pms.core.pojo.SectionInfo;
import com.ng.a.sportparade.section.BannerAdapter;
import com.ng.a.sportparade.section.GalleryAdapter;
import com.ng.a.sportparade.section.SectionAdapter;
import com.ng.account.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.ViewFlow;

import smc.ng.dxtv.hq.R;

/**
 * Recommend tab: the banner (section 3707) with its title, the notice ticker (3708), the live channel
 * buttons (3709) and the recommended subsections with their contents (3710).
 */
public class RecommendActivity extends BaseHomeTabActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	ViewFlow viewFlow;
	BannerAdapter bannerAdapter;
	List<SectionContent> bannerSections = new ArrayList<SectionContent>();
	TextView bannerTitle;
	List<SectionContent> recommendSections;
	TextView recommendTitle;
	int recommendIndex = 0;
	final List<SectionContent> buttonItems = new ArrayList<SectionContent>();
	GalleryAdapter buttonAdapter;
	ViewGroup buttonContainer;
	final View.OnClickListener buttonClickListener = this;
	List<SectionInfo> listItems;
	SectionAdapter listAdapter;
	ListView listView;

	// The list sits in a ScrollView under the banner, so it is given the full height of its rows.
	static void refreshListView(RecommendActivity activity) {
		ListAdapter adapter = activity.listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, activity.listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight() + activity.listView.getDividerHeight();
		}
		ViewGroup.LayoutParams params = activity.listView.getLayoutParams();
		params.height = height;
		activity.listView.setLayoutParams(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		bannerTitle = (TextView) findViewById(R.id.tv_title);
		recommendTitle = (TextView) findViewById(R.id.tv_notice);
		buttonContainer = (ViewGroup) findViewById(R.id.ly_live);
		listView = (ListView) findViewById(R.id.listView);
		findViewById(R.id.iv_dot).setOnClickListener(new DotClickListener(this));
		bannerAdapter = new BannerAdapter(this);
		bannerAdapter.setItemClickListener(this);
		buttonAdapter = new GalleryAdapter(this);
		listAdapter = new SectionAdapter(this);
		SectionApi2.loadBanner(this, new RecommendBannerCallback(this));
		SectionApi2.loadNotifications(this, new RecommendSectionCallback(this));
		SectionApi2.loadLiveChannels(this, new RecommendButtonsCallback(this));
		SectionApi2.loadSubsections(this, new RecommendListCallback(this));
	}

	// A live channel button: its tag is the channel's content.
	@Override
	public void onClick(View v) {
		SectionContent content = (SectionContent) v.getTag();
		PlayerManager.openContent(this, content.getContentType(), content.getId(), content.getFeeFlag());
	}

	// A banner page: the position runs past the list, so it is taken modulo its size.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SectionContent content = bannerSections.get(position % bannerSections.size());
		PlayerManager.openContent(this, content.getContentType(), content.getId(), content.getFeeFlag());
	}
}
