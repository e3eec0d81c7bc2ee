/*
 * Fills an album information panel from the albumInfo held by the hosting VideoPlayerActivity.
 * onCreateView only binds the text views and leaves the loading view showing. refreshData later
 * copies the name, date, description, credits, area, total and vote counts into those views and
 * hides the loading view.
 */
package com.ng.activity.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ng.activity.player.VideoPlayerActivity;
import com.jalnefen.pms.core.pojo.AlbumInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import smc.ng.dxtv.hq.R;

public final class AlbumInfoFragment extends BaseFragment {

	private View rootView;
	private View loadingView;
	/**
	 * Formats the album creation time as year-month-day in the device locale; every
	 * AlbumInfoFragment shares this one instance.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public static AlbumInfoFragment newInstance() {
		return new AlbumInfoFragment();
	}

	private AlbumInfo albumInfo;
	private TextView nameText, directorText, actorText, createTimeText, copyrightText, descriptionText;
	private TextView areaText, totalText, upCountText, downCountText;

	/**
	 * Returns without change when the fragment is detached, when the activity has no albumInfo
	 * yet, or before onCreateView has bound the views (loadingView still null). That makes it safe
	 * to call early and to repeat once the data arrives.
	 */
	@Override
	public final void refreshData() {
		if (getActivity() != null) {
			albumInfo = ((VideoPlayerActivity) getActivity()).albumInfo;
		} else {
			return;
		}
		if (albumInfo == null ) {
			return;
		}
		if (loadingView == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		// Appending "" turns each value into text, so the numeric counts below can go straight to
		// setText.
		nameText.setText(albumInfo.getAlbumName() + "");
		createTimeText.setText(dateFormat.format(albumInfo.getCreateTime()) + "");
		descriptionText.setText(albumInfo.getDescription() + "");
		directorText.setText(albumInfo.getDirector());
		actorText.setText(albumInfo.getArtist() + "");
		copyrightText.setText(albumInfo.getCopyright() + "");
		areaText.setText(albumInfo.getArea() + "");
		totalText.setText(albumInfo.getTotal() + "");
		upCountText.setText(albumInfo.getUpCount() + "");
		downCountText.setText(albumInfo.getDownCount() + "");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_album_info_parade, null, false);

		loadingView = rootView.findViewById(R.id.loadding);
		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		directorText = (TextView) rootView.findViewById(R.id.tv_director);
		actorText = (TextView) rootView.findViewById(R.id.tv_actor);
		createTimeText = (TextView) rootView.findViewById(R.id.tv_createtime);
		copyrightText = (TextView) rootView.findViewById(R.id.tv_copyright);
		descriptionText = (TextView) rootView.findViewById(R.id.tv_info);
		areaText = (TextView) rootView.findViewById(R.id.tv_area);
		totalText = (TextView) rootView.findViewById(R.id.tv_total);
		upCountText = (TextView) rootView.findViewById(R.id.tv_digg_up);
		downCountText = (TextView) rootView.findViewById(R.id.tv_digg_down);

		return rootView;
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
