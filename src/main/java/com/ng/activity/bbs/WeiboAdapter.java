/*
 * Binds the activity's list of posts to rows of the topic screen's list. Each row shows the post
 * text with the topic hashtag removed, its creation time, a video marker when the post has an MP4,
 * and a thumbnail loaded asynchronously when the post has a picture. WeiboListCallback calls
 * setData and then notifyDataSetChanged, passing the same list the activity holds, so
 * ItemClickListener can index posts by row position.
 */
package com.ng.activity.bbs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

final class WeiboAdapter extends BaseAdapter {
	final BbsActivity activity;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public WeiboAdapter(BbsActivity bbsActivity) {
		activity = bbsActivity;
		imageLoader = new ImageLoader(activity);
		inflater = (LayoutInflater) bbsActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Null until the first setData, so getCount reports 0 before any page arrives.
	 */
	private List<WeiboInfo> weiboList;
	private String topicName;
	/**
	 * getView binds only type 1, and the shown code never sets largeImage, so thumbnails use
	 * display type 2.
	 */
	private int viewType = 1;
	private boolean largeImage = false;

	public final void setData(List<WeiboInfo> list, String name) {
		this.weiboList = list;
		this.topicName = name;
	}

	public final int getCount() {
		return (weiboList == null) ? 0 : weiboList.size();
	}

	public final Object getItem(int arg0) {
		return 0;
	}

	public final long getItemId(int arg0) {
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		switch (viewType) {
		case 1:
			ViewHolder item = null;
			// A new row is inflated only when no recycled view is offered, and its holder is
			// stored as the view tag for later reuse.
			if (view == null) {
				view = inflater.inflate(R.layout.item_section_content, parent,
						false);
				item = new ViewHolder(this);
				item.text1 = (TextView) view.findViewById(R.id.tv_text1);
				item.content = (TextView) view.findViewById(R.id.tv_text2);
				item.time = (TextView) view.findViewById(R.id.tv_text3);
				item.icon = (ImageView) view.findViewById(R.id.iv_icon);
				item.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
				item.maskButton = view.findViewById(R.id.btn_mask);
				item.iconLayout = view.findViewById(R.id.ly_icon);
				view.setTag(item);
			} else {
				item = (ViewHolder) view.getTag();
			}
			// Position and listener are set on every call because a recycled row may now show a
			// different post.
			item.maskButton.setTag(position);
			item.maskButton.setOnClickListener(new ItemClickListener(this));
			WeiboInfo weiboInfo = weiboList.get(position);
			if (weiboInfo.getPicPath() == null) {
				item.iconLayout.setVisibility(View.GONE);
			} else {
				item.iconLayout.setVisibility(View.VISIBLE);
			}
			item.text1.setVisibility(View.GONE);
			if (weiboInfo.getVideoMp4() == null) {
				item.typeIcon.setVisibility(View.GONE);
			} else {
				item.typeIcon.setVisibility(View.VISIBLE);
			}
			String content = weiboInfo.getWeiboContent();
			// Only the first #topic# occurrence is cut: for topic abc, "hi #abc# there" gives
			// index 3 and keeps text before 3 and from 3+3+2=8, leaving "hi  there".
			int index = content.indexOf("#" + topicName + "#");
			if (index >= 0) {
				content = content.substring(0, index)
						+ content.substring(index + topicName.length() + 2);
			}
			item.content.setText(content);
			item.content.setTextColor(Color.BLACK);
			item.content.setSingleLine(false);
			String time = AppUtils.dateFormat.format(weiboInfo.getCreateTime());
			item.time.setText(time);
			if (item.iconLayout.getVisibility() == View.VISIBLE) {
				if (largeImage) {
					imageLoader.setDisplayType(3);

				} else {
					imageLoader.setDisplayType(2);
				}
				String url = weiboInfo.getPicPath();
				url = AppUtils.addImageSize(url, 120, 40);
				final ImageView icon = item.icon;
				// The URL tag lets ItemImageCallback drop bitmaps this view no longer wants, and
				// the placeholder covers the old image until the load finishes.
				icon.setTag(url);
				icon.setImageResource(R.drawable.nodata_list_cf);
				imageLoader.load(url, new ItemImageCallback(this, icon));
			}
			break;

		}
		return view;
	}
}
