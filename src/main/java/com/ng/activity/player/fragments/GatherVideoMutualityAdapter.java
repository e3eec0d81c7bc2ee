/*
 * Binds related contents to rows with a name and a thumbnail, reusing inflated rows through a
 * holder kept in each view's tag. Each bind resets the icon to a broken-image placeholder, tags it
 * with the content's horizontal picture URL and requests that URL from the fragment's imageLoader.
 * GatherVideoMutualityImageCallback sets the bitmap only if the tag is unchanged. setContents
 * swaps the list without notifying the adapter.
 */
package com.ng.activity.player.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.CommonContent;

import java.util.List;

import smc.ng.dxtv.hq.R;

final class GatherVideoMutualityAdapter extends BaseAdapter {
	final GatherVideoMutualityFragment fragment;
	private Context context;
	private List<CommonContent> contents;
	private LayoutInflater inflater;
	
	public GatherVideoMutualityAdapter(GatherVideoMutualityFragment fragment, Context context, List<CommonContent> contents) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.contents = contents;
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}
	
	public final void setContents(List<CommonContent> contents) {
		this.contents = contents;
	}
	
	public final int getCount() {
		return this.contents.size();
	}
	
	public final Object getItem(int position) {
		return this.contents.get(position);
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View v, ViewGroup parent) {
		
		View view;
		GatherVideoMutualityViewHolder holder;
		if (v == null) {
			view = this.inflater.inflate(R.layout.item_mutuality_parade, parent, false);
			holder = new GatherVideoMutualityViewHolder(this);
			holder.nameView = (TextView)view.findViewById(R.id.tv_name);
			holder.scoreView = (TextView)view.findViewById(R.id.tv_score);
			holder.lengthView = (TextView)view.findViewById(R.id.tv_length);
			holder.icon = (ImageView)view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		}else{
			view = v;
			holder = (GatherVideoMutualityViewHolder) view.getTag();
		}
		// The position indexes contents directly, so a replaced list must be followed by
		// notifyDataSetChanged before the next bind.
		CommonContent content = this.contents.get(position);
		holder.nameView.setText(content.getName());
		
		// The placeholder and the new tag are set before loadImage. A late callback for a URL this
		// row showed earlier then finds a different tag and is ignored, and the old picture never
		// lingers.
		final ImageView imageView = holder.icon;
		imageView.setImageResource(R.drawable.img_broken);
		imageView.setTag(content.getHorizontalPic());
		this.fragment.imageLoader.loadImage(content.getHorizontalPic(), new GatherVideoMutualityImageCallback(this, imageView));
		return view;
	}
	
}
