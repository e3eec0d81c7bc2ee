package com.ng.activity.more;

import android.app.Dialog;
import android.os.Bundle;

import com.ng.title.AppTitleBar;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.SectionApi;
import com.jalnefen.pms.core.pojo.BroadcastChannel;

import java.util.ArrayList;
import java.util.List;

import org.ql.activity.customtitle.ActActivity;
import org.ql.util.BaseListAdapter;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;

/**
 * 
 * @see 频道列表
 */
public class TvListActivity extends ActActivity {
	BaseListAdapter<BroadcastChannel> channelAdapter;
	ImageLoader channelLoader;

	QLXListView listView;

	private final int requestCode = 1496;
	// Sent as the content type: live channels.
	private final int pageSize = 4;
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar(new AppTitleBar());
		setContentView(R.layout.tv_list);
		showDialog(1);
		channelLoader = new ImageLoader(this);
		this.listView = (QLXListView) this.findViewById(R.id.listview);
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new TvChannelItemClickListener(this));
		this.channelAdapter = new TvChannelAdapter(this, this, new ArrayList<BroadcastChannel>());
		listView.setAdapter(channelAdapter);
		// 为listView添加通知
		listView.setXListViewListener(new TvListRefreshListener(this));

		// 开始加载数据
		loadChannels(true);
	}

	/**
	 * The loading dialog closes on any answer. An empty or null list changes nothing else, so a
	 * refresh that returns no items keeps the old ones.
	 */
	synchronized void showChannels(boolean isRefresh,
			List<BroadcastChannel> channels) {
		removeDialog(1);
		if (channels == null || channels.isEmpty()) {
			return;
		}
		if (isRefresh) {
			channelAdapter.clear();
		}
		channelAdapter.addAll(channels);
	}

	public final synchronized void loadChannels(final boolean isRefresh) {
		// A refresh starts at item 0; load more at currentPage, the items loaded so far.
		final int pageNumber = isRefresh ? 0 : this.currentPage;
		int sectionId = 18;
		SectionApi.fetchSectionContentList(this, requestCode,
				pageNumber, sectionId, -1, pageSize,
				new TvListCallback(this, isRefresh, pageNumber));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		SafeDialog sd = new SafeDialog(this);
		return sd;
	}

	@Override
	public void onDestroy() {
		// 释放资源
		if (channelLoader != null) {
			channelLoader.release();
		}
		super.onDestroy();
	}

}
