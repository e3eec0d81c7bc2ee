/*
 * Lists the signed-in user's uploaded videos through UserVideoListApi with pull-to-refresh and
 * load-more, and offers an edit mode in which videos can be chosen. loadVideos works out the start
 * and limit from offset and firstLoad and passes a MyVideoLoadCallback. showVideos then adds the
 * items to both the adapter and the videos list, and switches the no-data view and load-more.
 * selectedIds maps each chosen video id to itself, and getSelectedIds joins those ids into one
 * string. showVideos reaches the host's mask, so the host must be an UploadActivity.
 */
package com.ng.activity.player.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.account.AccountManager;
import com.ng.upload.ui.UploadActivity;
import com.jalnefen.pms.api.UserVideoListApi;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ql.util.BaseListAdapter;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;

public final class MyVideoFragment extends Fragment implements
		IXListViewListener {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static boolean editing = false;
	private View rootView;
	private QLXListView listView;
	private int userId;
	private String refreshTime = "刚刚";
	BaseListAdapter<WeiboInfo> adapter;
	List<WeiboInfo> videos;
	/**
	 * Chosen video ids, each keyed by itself, so choosing the same id twice keeps only one entry.
	 */
	Map selectedIds;
	/**
	 * Start offset for load-more, and the number of items a refresh reloads.
	 */
	int offset = 0;

	ImageLoader imageLoader;
	/**
	 * Makes the first call to loadVideos add a full page of 10 whatever the mode; that call then
	 * clears it.
	 */
	private boolean firstLoad = true;
	int count = 0;
	Context context;

	public MyVideoFragment() {
	}

	/**
	 * A context given here is used for the image loader and the adapter; it must be an Activity,
	 * because onCreateView casts it.
	 */
	public MyVideoFragment(Context context) {
		this.context = context;
	}

	final synchronized void showVideos(boolean refresh, List<WeiboInfo> videos,
			int totalCount) {
		listView.setVisibility(View.VISIBLE);

        // A refresh empties both the adapter and videos, since its request reloads from start 0.
        if(refresh){
        	adapter.clear();
			this.videos.clear();
        }
        
        adapter.addItems(videos);
        this.videos.addAll(videos);

        // The list view counts two rows that are not videos, so a count of 2 means no videos.
        // Example: a totalCount of 25 with a count of 22 (20 videos) keeps load-more on.
        if (listView.getCount() == 2) {
            listView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.nodataImage))
                    .setImageResource(R.drawable.nodata_myvideo);
            ((TextView) rootView.findViewById(R.id.nodateText)).setText("您还没有上传任何视频!");
        } else {
            if (totalCount > listView.getCount() - 2) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
        ((UploadActivity) getActivity()).mask.setVisibility(View.GONE);
	}

	private synchronized void loadVideos(boolean refresh) {
		// Example: the first load, a refresh, asks for start 0 and limit 0 + 10 = 10. A later
		// refresh with offset 20 asks for start 0 and limit 20, reloading everything shown. A
		// load-more with offset 20 asks for start 20 and limit 10.
		final int start1 = refresh ? 0 : offset;
		final int limit = 10;

		int limit1 = refresh ? offset : 0;
		if (firstLoad) {
			limit1 += 10;
			firstLoad = false;
		} else {
			limit1 += refresh ? 0 : limit;
		}

		UserVideoListApi.fetchUserVideoList(start1, limit1, userId,
				new MyVideoLoadCallback(this, refresh, start1));
	}

	/**
	 * Stops both indicators and shows the previous load time, then stores the current time for the
	 * next call.
	 */
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(refreshTime);
		Date currentTime = new Date();
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		refreshTime = dateFormat.format(currentTime);
	}

	public final void setEditMode(boolean editing) {
		// Leaving edit mode clears every choice flag but leaves selectedIds as it was; entering it
		// clears selectedIds but keeps the flags. Both branches rebuild the adapter from videos so
		// the rows redraw.
		if (!editing) {
			for (int i = 0; i < videos.size(); i++) {
				videos.get(i).setChoosed(false);
			}
			adapter.clear();
			adapter.addItems(videos);
		} else {
			adapter.clear();
			adapter.addItems(videos);
			selectedIds.clear();
		}
	}

	public final boolean selectAuditedVideos() {
		selectedIds.clear();
		for (int i = 0; i < videos.size(); i++) {
			// Every video with a non-zero audit status is chosen; the return value says whether
			// any was.
			if (videos.get(i).getAuditStatus() != 0) {
				videos.get(i).setChoosed(true);
				selectedIds.put(videos.get(i).getId(), videos.get(i).getId());
			}
		}
		adapter.clear();
		adapter.addItems(videos);
		return selectedIds.size() > 0;
	}

	public final String getSelectedIds() {
		// Ids come out comma-separated with a trailing comma, such as "3,7,", in HashMap key
		// order; with nothing selected the result is empty.
		String ids = "";
		for (Object v : selectedIds.keySet()) {
			ids += selectedIds.get(v).toString() + ",";
		}
		Logger.debug("ids b", ids);
		return ids;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_video, null, false);
		// getCurrentUser must return a user here, or the getId call throws.
		userId = AccountManager.getInstance().getCurrentUser().getId();
		videos = new ArrayList<WeiboInfo>();
		selectedIds = new HashMap();
		Date currentTime = new Date();
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		refreshTime = dateFormat.format(currentTime);

		listView = (QLXListView) rootView.findViewById(R.id.listView);
		listView.setPullLoadEnable(false, false);
		listView.setRefreshTime(refreshTime);

		// With the no-argument constructor, the host activity is used instead.
		if (context == null) {
			context = getActivity();
		}
		imageLoader = new ImageLoader((Activity) context);
		imageLoader.setThreadCount(8);
		// The adapter gets its own empty list; showVideos and the selection methods keep videos in
		// step with it.
		adapter = new MyVideoAdapter(this, context, new ArrayList());

		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Starts the first load, which goes through the firstLoad branch.
		onRefresh();

		listView.setOnItemClickListener(new MyVideoItemClickListener(this));

		return rootView;
	}

	@Override
	public final void onDestroy() {
		imageLoader.release();
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onRefresh() {
		loadVideos(true);
		finishLoading();
	}

	@Override
	public final void onLoadMore() {
		loadVideos(false);
		finishLoading();
	}
}
