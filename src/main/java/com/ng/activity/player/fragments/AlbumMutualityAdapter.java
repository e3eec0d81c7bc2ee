/*
 * Binds a list of related contents to rows that show a name, a one-decimal score and a thumbnail
 * loaded through the fragment's shared loader. Inflated rows are reused through a holder kept in
 * each view's tag. Each bind tags the icon with its sized URL, so AlbumMutualityImageCallback can
 * drop images meant for a row that has since been recycled. setContents swaps the list, and the
 * caller must notify the adapter afterwards.
 */
package com.ng.activity.player.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

import smc.ng.dxtv.hq.R;

final class AlbumMutualityAdapter extends BaseAdapter {
	
	private final LayoutInflater inflater;
	final AlbumMutualityFragment albumFragment;
	private List<CommonContent> contents;
	/**
	 * When true, each bind switches the fragment's loader to mode 3 instead of 2 before the
	 * thumbnail is requested.
	 */
	private boolean rankMode = false;
	
	public AlbumMutualityAdapter(AlbumMutualityFragment fragment, Context context, List<CommonContent> items) {
		super();
		this.albumFragment = fragment;
		this.contents = items;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}
	
	public final void setContents(List<CommonContent> contents) {
		this.contents = contents;
	}
	
	public final void setRankMode(boolean rankMode) {
		this.rankMode = rankMode;
	}
	
	public final int getCount() {
		return this.contents.size();
	}
	
	public final Object getItem(int index) {
		return this.contents.get(index);
	}
	
	public final long getItemId(int index) {
		return index;
	}
	
	public final View getView(int index, View v, ViewGroup parent) {
		
		View view;
		AlbumMutualityViewHolder holder;
		if (null == v) {
			view = this.inflater.inflate(R.layout.item_mutuality_parade, parent, false);
			holder = new AlbumMutualityViewHolder(this);
			holder.nameView = ((TextView) view.findViewById(R.id.tv_name));
			holder.scoreView = ((TextView) view.findViewById(R.id.tv_score));
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		}else{
			view = v;
			holder = (AlbumMutualityViewHolder) view.getTag();
		}
		// Example for the score line below: a grade of 87 becomes 87 / 10 = 8, then ".", then 87 %
		// 10 = 7, giving "8.7" followed by the suffix character.
		CommonContent content = this.contents.get(index);
		holder.nameView.setText(content.getName());
		// grade is stored in tenths
		holder.scoreView.setText(new StringBuilder(String.valueOf(content.getGrade() / 10)).append(".").append(content.getGrade() % 10).append("分").toString());
		
		// The mode is set on the loader that the fragment shares, right before loadImage, so it
		// applies to this row's request.
		if (this.rankMode) {
			this.albumFragment.loader.setLoadMode(3);
		}else{
			this.albumFragment.loader.setLoadMode(2);
		}
		String checkUrl = AppUtils.addImageSize(content.getHorizontalPic(), 120, 90);
		ImageView iconView = holder.icon;
		iconView.setTag(checkUrl);
		final ImageView imageView = holder.icon;
		// A non-null return is shown at once. On null the default icon is shown, and the callback
		// fills the icon later only if its tag still equals checkUrl.
		Bitmap bitmap = this.albumFragment.loader.loadImage(checkUrl, new AlbumMutualityImageCallback(this, imageView));
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		}else {
			holder.icon.setImageResource(R.drawable.listview_icon_default);
		}
		// The fragment's message view is made visible whenever its totalCount is zero, and this
		// check runs only while a row is being bound.
		if (this.albumFragment.totalCount == 0) {
			this.albumFragment.msgView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

}
