/*
 * Shows an album's episodes in a grid and drives episode-to-episode playback for the hosting
 * VideoPlayerActivity. onCreateView sends the album list request with this fragment as the
 * callback. onResponse then fills videoList, works out whether episodes run in descending order,
 * marks downloaded episodes, picks the column count and requests detail for the first episode
 * through detailCallback. playNext and playPrevious move currentIndex in the direction that
 * matches that order, and updateNavButtons then sets the activity's back and forward buttons.
 * onCreateView must run before any response arrives, because onResponse uses its views, adapter
 * and downloadManager.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

/**
 * 专辑视频剧集列表
 */
public final class AlbumFragment extends BaseFragment implements
		HttpResponseCallback {
	private View rootView;
	/**
	 * Display mode read from the album list response, defaulting to 1. Mode 1 gives a three-column
	 * grid and turns on the numeric order check; any other value gives a single column.
	 */
	int showMode;
	private int albumId;
	private GridView gridView;
	View loadingView;
	List<VideoInfo> videoList;
	AlbumParadeAdapter adapter;

	/**
	 * True when the first episode name is numerically greater than the second, for example "10"
	 * then "9". It flips which index direction counts as next and which as previous.
	 */
	private boolean descending;

	/**
	 * Index into videoList of the episode last requested for playback; each album list response
	 * resets it to 0.
	 */
	int currentIndex = 0;
	/** The episode whose download button was tapped: its index and name. */
	int selectedIndex;
	String episodeNumber;

	/**
	 * Receives the video detail responses that requestVideoDetail sends for episode playback.
	 */
	HttpResponseCallback detailCallback = new AlbumDataListener(this);
	HttpResponseCallback extraCallback = new AlbumLoadCallback(this);
	VideoRecord args;

	int pageSize;
	String pageTitle;

	public static AlbumFragment newInstance(VideoRecord args) {
		AlbumFragment instance = new AlbumFragment();
		instance.albumId = args.state;
		instance.args = args;
		return instance;
	}

	/**
	 * Requests the episode's detail and records it as current only when index is inside videoList;
	 * an out-of-range index sends nothing.
	 */
	private void playEpisode(final int index) {
		if (index >= 0 && index < videoList.size()) {
			requestVideoDetail(videoList.get(index).getId(), detailCallback);
			currentIndex = index;
		}
	}

	/**
	 * Does nothing once the fragment is detached; otherwise it shows loadingView and posts the
	 * video id to the detail endpoint, with cb receiving the response.
	 */
	final void requestVideoDetail(int videoId, HttpResponseCallback cb) {
		if (getActivity() != null) {
			loadingView.setVisibility(View.VISIBLE);
			HttpRequest request = new PortalQueryRequest(getActivity());
			request.setUrl(AppUtils.buildApiUrl("/pms-service/video/video_detail"));
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("id", videoId);
			request.setParams(parameters);
			request.send(cb);
		}
	}

	public final void playPrevious() {

		// In descending order the previous episode sits at the next higher index, so the index
		// grows; for ascending lists it shrinks. Example: names 10, 9, 8 with currentIndex 0 step
		// to index 1, which is episode 9.
		if (descending) {
			playEpisode(++currentIndex);
		} else {
			playEpisode(--currentIndex);
		}
		String albumName = ((VideoPlayerActivity) getActivity()).getTitle()
				.toString();
		ToastUtil.show(
				getActivity(),
				"正在切换到上一集:" + albumName + ":"
						+ videoList.get(currentIndex).getName() + "，请稍后...");

		// Re-evaluates the buttons after the move so the one that would step past either end of
		// the list is disabled.
		updateNavButtons();
	}

	/**
	 * Handles the album list response; a null body leaves videoList as it was and only rebinds the
	 * adapter.
	 */
	@Override
	public final void onResponse(HttpResponse2 resp) {
		loadingView.setVisibility(View.GONE);
		if (resp.getData() != null) {
			JSONObject respObj = JsonUtils
					.parseObject(resp.getData().toString());
			if (respObj != null) {
				String results = JsonUtils
						.getString(respObj.get("results"), "[]");
				// Parses the results array, or "[]" when it is absent, into a fresh list that
				// replaces the one the adapter held.
				videoList = AppUtils.getGson().fromJson(results,
						new AlbumVideoType(this).getType());
				showMode = JsonUtils
						.getInt(respObj.get("showMode"), 1);
				if (videoList != null && videoList.size() > 0) {

					// determine the order of epsodes: ascending or
					// descending.
					if (videoList.size() > 1 && 1 == showMode) {
						try {
							int num1 = Integer
									.parseInt(videoList.get(0).getName());
							int num2 = Integer
									.parseInt(videoList.get(1).getName());

							descending = num1 > num2;
						} catch (final NumberFormatException e) {
							Log.getStackTraceString(e);
						}
					}

					// The first list item is requested whatever the order; currentIndex is
					// reset to match it.
					currentIndex = 0;
					requestVideoDetail(videoList.get(0).getId(), detailCallback);

					if (videoList != null && videoList.size() > 0) {
						for (VideoInfo video : videoList) {
							int taskId = video.getId();
							// Flags each episode whose id already has a download task of type 1 in
							// the download store.
							video.setDownload(downloadManager.existsVideoTask(
									1,
									taskId));
						}
					}
					updateNavButtons();
				}
				switch (showMode) {
				case 1:
					gridView.setNumColumns(3);
					break;
				default:
					gridView.setNumColumns(1);
					break;
				}
			}
		}
		adapter.setVideos(videoList);
		adapter.notifyDataSetChanged();
	}

	public final void playNext() {

		// Mirror of playPrevious: in descending order the next episode is at the lower index.
		// Example: ascending names 1, 2, 3 with currentIndex 1 step to index 2, which is episode
		// 3.
		if (descending) {
			playEpisode(--currentIndex);
		} else {
			playEpisode(++currentIndex);
		}
		String albumName = ((VideoPlayerActivity) getActivity()).getTitle()
				.toString();
		ToastUtil.show(
				getActivity(),
				"正在切换到下一集:" + albumName + ":"
						+ videoList.get(currentIndex).getName() + "，请稍后...");
		updateNavButtons();
	}

	/**
	 * Returns silently when detached. Both buttons start enabled; index 0 disables forward for
	 * descending lists and back for ascending ones, and the last index does the opposite. With one
	 * episode both conditions hold and both buttons end disabled; with 5 ascending episodes at
	 * index 4 only forward is disabled.
	 */
	public final void updateNavButtons() {

		VideoPlayerActivity activity = (VideoPlayerActivity) getActivity();
		if (activity == null) {
			return;
		}
		activity.backButton.setEnabled(true);
		activity.forwardButton.setEnabled(true);
		if (currentIndex == 0) {
			if (descending) {
				activity.forwardButton.setEnabled(false);
			} else {
				activity.backButton.setEnabled(false);
			}
		}
		if (currentIndex == videoList.size() - 1) {
			if (descending) {
				activity.backButton.setEnabled(false);
			} else {
				activity.forwardButton.setEnabled(false);
			}
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public final void refreshData() {
		if (getActivity() == null) {
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts with an empty list so that the adapter built in onCreateView and updateNavButtons
		// have a non-null list before the first response.
		videoList = new ArrayList<VideoInfo>();
	}

	private DownloadTaskDao downloadManager;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {

		// Must be set here, before the request below is sent, because onResponse uses it to mark
		// downloaded episodes.
		downloadManager = DownloadTaskDao.getInstance();
		rootView = inflater.inflate(R.layout.fragment_album_parade, null, false);
		gridView = (GridView) rootView.findViewById(R.id.gridView);

		adapter = new AlbumParadeAdapter(this, getActivity(), videoList);

		gridView.setAdapter(adapter);

		loadingView = rootView.findViewById(R.id.loadding);

		loadingView.setVisibility(View.VISIBLE);

		HttpRequest request = new PortalQueryRequest(getActivity());
		request.setUrl(AppUtils.buildApiUrl("/pms-service/album/album_video_list"));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("albumId", String.valueOf(albumId));
		request.setParams(parameters);
		request.send(this);

		return rootView;
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
