/*
 * Lists an album's episodes as rows with a title, a play button and a fee flag. Taps go to two
 * listeners that every row shares. Each row stores its position in the title and button tags, and
 * the listeners parse it back to index videos and drive the album fragment. The row at the
 * fragment's currentIndex gets the pressed background, and every other row gets the selector.
 */
package com.ng.activity.player.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.VideoInfo;

import java.util.List;

import org.ql.util.log.Logger;
import smc.ng.dxtv.hq.R;

final class AlbumParadeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final AlbumFragment albumFragment;
	
	/**
	 * Package-visible so the listeners read the same list the rows were bound from; setVideos
	 * replaces it without notifying the adapter.
	 */
	List<VideoInfo> videos;
	
	public AlbumParadeAdapter(AlbumFragment fragment, Context context, List<VideoInfo> videoList) {
		this.albumFragment = fragment;
		this.videos = videoList;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}
	
	public final void setVideos(List<VideoInfo> videos) {
		this.videos = videos;
	}
	
	/**
	 * One instance of each listener serves all rows, so a row is identified only by the position
	 * tag set in getView.
	 */
	private View.OnClickListener selectListener = new AlbumSelectListener(this);
	private View.OnClickListener playListener = new AlbumPlayListener(this);
	
	public final int getCount() {
		return this.videos.size();
	}

	public final Object getItem(int position) {
		return this.videos.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView keeps the layout that was chosen from showMode when it was inflated.
	 * The fee flag is set from the row's video on every bind.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		Logger.log(new StringBuilder("getView  ").append(position).toString());
		View view; 
		AlbumViewHolder holder;
		if (convertView == null) {
			if(this.albumFragment.showMode ==1){
				view = this.inflater.inflate(R.layout.item_album_parade, parent, false);
			}else{
				view = this.inflater.inflate(R.layout.item_album_parade_text, parent, false);	
			}
			
			holder = new AlbumViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.tv_name);
			holder.playButton = (Button) view.findViewById(R.id.btn_play);
			holder.feeFlagView = view.findViewById(R.id.fee_flag);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (AlbumViewHolder) view.getTag();
		}
		String name = this.videos.get(position).getName();

		if(this.albumFragment.currentIndex == position){
			holder.titleView.setBackgroundResource(R.drawable.btn_select_video_pressed);
		}else{
			holder.titleView.setBackgroundResource(R.drawable.btn_select_video_selector);
		}
		holder.titleView.setText(name);
		// Both tags are rebound on every call, because a recycled view would otherwise keep its
		// previous position and the listeners would act on the wrong episode.
		holder.titleView.setTag(position);
		holder.playButton.setTag(position);
		holder.titleView.setOnClickListener(this.selectListener);
		holder.playButton.setOnClickListener(this.playListener);
		VideoInfo video = this.videos.get(position);
		// the fee flag follows this row's episode
		holder.feeFlagView.setVisibility(video.getFeeFlag() == 0 ? View.GONE: View.VISIBLE);
		// A video for which isDownload is true gets a disabled play button. Otherwise the button
		// is enabled, which also undoes the disabling done by AlbumPlayListener once the row is
		// bound again.
		boolean canDownload = !video.isDownload();
		holder.playButton.setEnabled(canDownload);
		return view;
	}
}
