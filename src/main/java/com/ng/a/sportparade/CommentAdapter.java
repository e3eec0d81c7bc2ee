/*
 * Fills comment rows with the date, author name, text, avatar and vote marker from a list of
 * CommentInfo. Each row's views are cached in a CommentHolder stored as the view tag. Avatars
 * start as a shared default bitmap, and CommentAvatarCallback replaces it when the row still wants
 * the same URL. The context must be an Activity, because the constructor casts it for ImageLoader
 * and ImageConfig.
 */
package com.ng.a.sportparade;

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

import com.jalnefen.pms.core.pojo.CommentInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import com.ng.feeflag.AppUtils;
import org.ql.imageloader.ImageConfig;
import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class CommentAdapter extends BaseAdapter {
	/**
	 * Day-precision date pattern shared by every row and every instance.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	private final Context context;
	private List<CommentInfo> comments;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;
	private Bitmap defaultAvatar;

	public CommentAdapter(Context context, List<CommentInfo> comments) {
		this.context = context;
		this.comments = comments;
		this.imageLoader = new ImageLoader((Activity) this.context, '\0');
		this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The default avatar is decoded and processed once here, so every row reuses the same
		// bitmap instead of decoding it on each getView call.
		this.defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_icon_default);
		ImageConfig imageConfig = new ImageConfig();
		this.defaultAvatar = imageConfig.process((Activity) this.context, defaultAvatar, 0, 0, 10.0F);
	}

	public final void setComments(List<CommentInfo> comments) {
		this.comments = comments;
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.comments.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		CommentHolder holder;
		View convertView2 = convertView;

		if (convertView == null) {
			convertView2 = this.inflater.inflate(R.layout.item_comment_list, parent, false);
			holder = new CommentHolder(this);
			holder.nameView = (TextView) convertView2.findViewById(R.id.tv_name);
			holder.dateView = (TextView) convertView2.findViewById(R.id.tv_date);
			holder.contentView = (TextView) convertView2.findViewById(R.id.tv_content);
			holder.avatarView = (ImageView) convertView2
					.findViewById(R.id.iv_icon);
			holder.diggView = (ImageView) convertView2.findViewById(R.id.iv_digg);
			convertView2.setTag(holder);
		} else {
			holder = (CommentHolder) convertView2.getTag();
		}
		CommentInfo comment = this.comments.get(pos);
		holder.dateView.setText(dateFormat.format(comment.getCreateTime()));
		// A comment without a nickname is shown as 游客 followed by its id; for example, id 42 gives
		// 游客42.
		String str = comment.getNickname() == null ? "游客" + comment.getId() : comment.getNickname();
		holder.nameView.setText(str);
		holder.contentView.setText(comment.getContent());
		Bitmap btmp = this.defaultAvatar;
		ImageView avatar = holder.avatarView;
		// Resetting to the default first clears any avatar left over from a recycled row while the
		// new one loads.
		avatar.setImageBitmap(btmp);
		String avatarUrl = AppUtils.addImageSize(comment.getHeadImg(), 80, 80);
		// The tag records which URL this row now wants; CommentAvatarCallback compares against it
		// so a late result for an earlier row is dropped.
		avatar.setTag(avatarUrl);
		this.imageLoader.loadImage(avatarUrl, new CommentAvatarCallback(this, avatar));
		// 顶、踩
		switch (comment.getDiggType()) {
		case 1: // 顶
			holder.diggView.setVisibility(View.VISIBLE);
			holder.diggView.setImageResource(R.drawable.btn_up_pressed);
			break;
		case 2: // 踩
			holder.diggView.setVisibility(View.VISIBLE);
			holder.diggView.setImageResource(R.drawable.btn_down_pressed);
			break;
		default: // 默认
			holder.diggView.setVisibility(View.GONE);
			break;
		}
		return convertView2;
	}
}
