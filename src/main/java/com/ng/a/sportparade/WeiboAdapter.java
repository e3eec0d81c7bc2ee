/*
 * Shows WeiboInfo posts as rows with author, date, text, a picture thumbnail and a video marker.
 * getView caches views in a RowHolder tag and strips the #我在现场# tag from the text. It then colours
 * each #topic# pair with a foreground span and starts an ImageLoader request when a picture
 * exists. The context must be an Activity, because the constructor casts it.
 */
package com.ng.a.sportparade;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class WeiboAdapter extends BaseAdapter {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private List<WeiboInfo> weibos;
	private final ImageLoader imageLoader;
	private final LayoutInflater inflater;
	protected Context context;
	
	public WeiboAdapter(Context context, List<WeiboInfo> weibos) {
		this.context = context;
		this.weibos = weibos;
		this.imageLoader = new ImageLoader((Activity)this.context, (byte)0);
		this.imageLoader.setMode(8);
		this.inflater = (LayoutInflater)this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public final void clearImageCache() {
		this.imageLoader.clear();
	}
	
	public final void setWeibos(List<WeiboInfo> weibos) {
		this.weibos = weibos;
	}
	
	@Override
	public final int getCount() {
		return this.weibos.size();
	}
	
	@Override
	public final Object getItem(int pos) {
		return this.weibos.get(pos);
	}
	
	@Override
	public final long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		RowHolder holder = null;
		View convertView2 = convertView;
		if (convertView == null) {
			convertView2 = this.inflater.inflate(R.layout.item_sign_locale_parade, parent, false);
			holder = new RowHolder(this);
			holder.name1 = (TextView)convertView2.findViewById(R.id.locale_user);
			holder.name2 = (TextView)convertView2.findViewById(R.id.locale_time);
			holder.name3 = (TextView)convertView2.findViewById(R.id.locale_content);
			holder.icon1 = (ImageView)convertView2.findViewById(R.id.iv_icon);
			holder.icon2 = (ImageView)convertView2.findViewById(R.id.hasVideo);
			holder.container = convertView2.findViewById(R.id.picture);
			
			convertView2.setTag(holder);
		} else {
			holder = (RowHolder)convertView2.getTag();
		}
		holder.icon2.setVisibility(View.VISIBLE);
		WeiboInfo weibo = this.weibos.get(pos);
		holder.name2.setText(dateFormat.format(weibo.getCreateTime()));
		// An empty or null nickname falls back to 游客, and a leading space is added in both cases.
		holder.name1.setText(new StringBuilder(" ").append((!"".equals(weibo.getNickname()) && weibo.getNickname() != null) ? weibo.getNickname() : "游客").toString());
		holder.name3.setText(weibo.getWeiboContent());
		// The video marker shows only when an MP4 path exists; the picture container is hidden
		// only when both the picture and video paths are empty.
		holder.icon2.setVisibility(TextUtils.isEmpty(weibo.getVideoMp4()) ? View.GONE:View.VISIBLE);
		if (TextUtils.isEmpty(weibo.getPicPath()) && TextUtils.isEmpty(weibo.getVideoMp4())) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
		}
		
		String content = weibo.getWeiboContent();
		// Only the first occurrence is removed; 6 is the tag's length, so the text before and
		// after it is joined.
		int i = content.indexOf("#我在现场#");
		if (i >= 0) {
			content = content.substring(0, i) + content.substring(i + 6);
		}
		// SPANNABLE makes getText return a Spannable, so spans set on sp below appear without
		// setting the text again.
		holder.name3.setText(content, TextView.BufferType.SPANNABLE);
		Spannable sp = (Spannable)holder.name3.getText();
		int count = 0;
		int start = 0;
		// pointer is the position, in the stripped text, of the latest '#' found; text is cut
		// after each '#', so pointer advances by index + 1.
		int pointer = -1;
		String text = holder.name3.getText().toString();
		// Colour each #topic# between pairs of '#'
		while (true) {
			int index = text.indexOf("#");
			if (index < 0) {
				break;
			}
			
			text = text.substring(index + 1);

			pointer += index + 1;
			count++;
			// An odd-numbered '#' opens a topic and the next one closes it, so a last unpaired '#'
			// gets no span. Example: a#b#c finds '#' at 1 and 3, and the span covers [1, 4), which
			// is #b#.
			if (count % 2 == 1) {
				start = pointer;
				continue;
			}
			sp.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.item_content_summary_tc)), start, pointer + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		}
		
		ImageView iv = holder.icon1;
		iv.setTag(weibo.getPicPath());
		holder.icon1.setTag(weibo.getPicPath());
		// The placeholder is set first, so a recycled row never shows the previous post's picture
		// while the new one loads.
		holder.icon1.setImageResource(R.drawable.nodata_list_cf);
		if (!TextUtils.isEmpty(weibo.getPicPath())) {
			String avatarUrl = AppUtils.addImageSize(weibo.getPicPath(), 140, 104);
			iv.setTag(avatarUrl);
			// 加载现场图片
			imageLoader.loadImage(avatarUrl, new DirectImageCallback(this, iv));
		}
		
		return convertView2;
	}
}
