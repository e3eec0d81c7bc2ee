/*
 * Binds comments to rows that show the author's name, the creation date, the text, an avatar and a
 * vote icon. The adapter owns its own image loader and builds one transformed default avatar up
 * front. Every bind shows that default first, tags the avatar view with the sized head-image URL
 * and asks the loader for the real image, which CommentAvatarCallback applies only while the tag
 * still matches. setComments replaces the list, and callers notify the adapter themselves.
 */
package com.ng.activity.player.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.CommentInfo;

import java.text.SimpleDateFormat;
import java.util.List;

import org.ql.imageloader.ImageConfig;
import org.ql.imageloader.ImageLoader;
import smc.ng.dxtv.hq.R;

public final class CommentListAdapter extends BaseAdapter {

	private final Context context;
	private List<CommentInfo> comments;
	private final ImageLoader imageLoader;
	private Bitmap defaultAvatar;
	private final LayoutInflater inflater;
	/**
	 * Static and shared by all instances. SimpleDateFormat is not thread-safe, so this instance
	 * suits calls on the UI thread, where getView runs; it prints only year, month and day.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public CommentListAdapter(Context context, List<CommentInfo> comments) {
		this.context = context;
		this.comments = comments;
		// The context is cast to Activity here and on the next lines, so the adapter must be built
		// with an Activity or construction throws ClassCastException.
		this.imageLoader = new ImageLoader((Activity) this.context, '\0');
		this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		this.defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_icon_default);
		// The raw decode is replaced by its ImageConfig.transform result, and that single bitmap
		// is reused as the placeholder for every row.
		this.defaultAvatar = new ImageConfig().transform((Activity) this.context, defaultAvatar, 0, 0, 10.0F);
	}
	
	public final void setComments(List<CommentInfo> comments) {
		this.comments = comments;
	}
	
	@Override
	public final int getCount() {
		return this.comments.size();
	}
	@Override
	public final Object getItem(int position) {
		return this.comments.get(position);
	}
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		View view;
		CommentViewHolder holder;
		
		if (null == v) {
			view = this.inflater.inflate(R.layout.item_comment_list_parade, parent, false);
			holder = new CommentViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.avatar = (ImageView)view.findViewById(R.id.iv_icon);
			holder.diggIcon = (ImageView)view.findViewById(R.id.iv_digg);
			view.setTag(holder);
		}else {
			view = v;
			holder = (CommentViewHolder) view.getTag();
		}
		
		CommentInfo comment = this.comments.get(position);
		holder.dateView.setText(dateFormat.format(comment.getCreateTime()));
		// A comment with a null nickname is shown as the fixed guest prefix followed by its id, so
		// comment 42 reads as that prefix then 42.
		String name = comment.getNickname() == null ? new StringBuilder("游客").append(comment.getId()).toString() : comment.getNickname();
		holder.nameView.setText(name);
		holder.contentView.setText(comment.getContent());
		
		ImageView avatar = holder.avatar;
		String url = AppUtils.addImageSize(comment.getHeadImg(), 80, 80);
		avatar.setTag(url);
		// The default is set before the request, so a recycled row never shows the previous
		// comment's avatar while the new one loads.
		avatar.setImageBitmap(this.defaultAvatar);
		this.imageLoader.loadImage(url, new CommentAvatarCallback(this, avatar));
		
		// 1 = up vote, 2 = down vote
		switch (comment.getDiggType()) {
		case 1:
			holder.diggIcon.setVisibility(View.VISIBLE);
			holder.diggIcon.setImageResource(R.drawable.btn_up_pressed);
			break;
		case 2:
			holder.diggIcon.setVisibility(View.VISIBLE);
			holder.diggIcon.setImageResource(R.drawable.btn_down_pressed);
			break;
		// Any other digg type, including 0, hides the icon, which also clears an icon left visible
		// by a recycled row.
		default:
			holder.diggIcon.setVisibility(View.GONE);
			break;
		}
		return view;
	}
}
