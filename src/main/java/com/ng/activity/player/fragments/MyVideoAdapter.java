/*
 * Binds WeiboInfo uploads to rows showing creation time, upload or review status, text with
 * hashtag topics coloured, a thumbnail, a video marker and a selection checkbox. The checkbox
 * appears only in UploadActivity edit mode, and its look follows each item's chosen flag, which
 * MyVideoItemClickListener toggles. Thumbnails come from the fragment's image loader, with the URL
 * stored as the icon's tag for LocaleImageCallback to check.
 */
package com.ng.activity.player.fragments;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.upload.ui.UploadActivity;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

import org.ql.util.BaseListAdapter;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class MyVideoAdapter extends BaseListAdapter<WeiboInfo> {
	final MyVideoFragment myVideoFragment;
	
	MyVideoAdapter(MyVideoFragment fragment, Context context, List items){
		super(context, items);
		
		myVideoFragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiboViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(myVideoFragment.context,
					R.layout.item_sign_locale_parade, null);
			holder = new WeiboViewHolder(myVideoFragment);
			holder.userView = (TextView) convertView
					.findViewById(R.id.locale_user);
			holder.userView.setCompoundDrawables(null, null, null, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.locale_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.locale_content);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.hasVideoView = (ImageView) convertView
					.findViewById(R.id.hasVideo);
			holder.pictureView = convertView.findViewById(R.id.picture);

			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.iv_delete);

			convertView.setTag(holder);
		} else {
			holder = (WeiboViewHolder) convertView.getTag();
		}

		holder.iconView.setVisibility(View.VISIBLE);
		holder.hasVideoView.setVisibility(View.VISIBLE);
		
		
		WeiboInfo wi = this.getItem(position);
		holder.timeView.setText(MyVideoFragment.dateFormat.format(wi.getCreateTime()));
    	// The checkbox shows only in edit mode and only for items whose audit status is not 0.
    	// This matches the click listener, which refuses to select items still under review.
    	if (UploadActivity.editMode ) {
    		if (wi.getAuditStatus() != 0) {
            	holder.deleteView.setVisibility(View.VISIBLE);
    		} else {
    			holder.deleteView.setVisibility(View.GONE);
    		}
    	}else {
			holder.deleteView.setVisibility(View.GONE);  
    	}
    	// Upload status 0 and unknown codes read as uploading, and 2 reads as failed. Once an item
    	// is uploaded (1), the audit status decides the text, and status 2 adds ":" plus the audit
    	// opinion when one is present.
    	switch (wi.getUploadStatus()) {
    	case 0:
    		holder.userView.setText("上传中");
    		break;
    	case 1:
    		switch (wi.getAuditStatus()) {
        	case 0:
        		holder.userView.setText("内容审核中");
        		break;
        	case 1:
        		holder.userView.setText("审核通过");
        		break;
        	case 2:
        		holder.userView.setText("审核不通过"+(TextUtils.isEmpty(wi.getAuditOpinion()) ?"" : ":" +wi.getAuditOpinion()));
        		break;
        		default:
        			holder.userView.setText("内容审核中");        			
        	}
    		break;
    	case 2:
    		holder.userView.setText("上传失败");    		
    		break;
    	default:
    		holder.userView.setText("上传中");
    	}
		if(wi.isChoosed()){
			holder.deleteView.setBackgroundResource(R.drawable.my_checkbox_on);
		}else{
			holder.deleteView.setBackgroundResource(R.drawable.my_checkbox_off);
		}
        if (!TextUtils.isEmpty(wi.getPicPath()) || !TextUtils.isEmpty(wi.getVideoMp4())) {
         	holder.pictureView.setVisibility(View.VISIBLE);
        }else {
        	holder.pictureView.setVisibility(View.GONE);
        }
        String weiboContent = wi.getWeiboContent();
        // "#我在现场#" is six characters, so pos+6 removes exactly that tag, once, from the shown
        // text.
        int pos =  weiboContent.indexOf("#我在现场#");
        if (pos >= 0) {
        	weiboContent = weiboContent.substring(0,pos)+weiboContent.substring(pos+6);
        }
		// The SPANNABLE buffer type makes getText return a Spannable, so the cast below works and
		// spans can be added in place.
		holder.contentView.setText(weiboContent, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) holder.contentView.getText();

		// 为成对的#之间的话题文字着色
		int count = 0;
		int firstIndex = 0;
		int lastIndex = -1;
		String str =  holder.contentView.getText().toString();
		Logger.debug("LocaleContent length", String.valueOf(str.length()) );
		while (true){
			int pos1 = str.indexOf("#");
			if (pos1 < 0)
			    break;  
				
			str = str.substring(pos1+1);
			lastIndex = lastIndex + pos1 + 1;
			Logger.debug("LocaleContent", str + " " + pos1 + " " +lastIndex );
			count++;
			if (count%2 ==1) {
				firstIndex = lastIndex;
			}else {
				spannable.setSpan(new ForegroundColorSpan(myVideoFragment.context.getResources().getColor(R.color.item_content_summary_tc)), firstIndex, lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} 

		 
		final ImageView imageView = holder.iconView;
        if (TextUtils.isEmpty(wi.getVideoMp4())) {
        	 holder.hasVideoView.setVisibility(View.GONE);
        }else {
        	 holder.hasVideoView.setVisibility(View.VISIBLE);
        }
        // The placeholder and null tag are set first, so a recycled row never keeps another item's
        // picture and a pending load for the old URL is ignored.
        holder.iconView.setImageResource(R.drawable.nodata_list_cf);
        holder.iconView.setTag(null);
        if (!TextUtils.isEmpty(wi.getPicPath())) {
        	
	        // The picture is requested at 140 by 104 through AppUtils.addImageSize, and that exact
	        // string becomes the tag the callback compares against.
	        String picUrl = AppUtils.addImageSize(wi.getPicPath(), 140, 104);
	        holder.iconView.setTag(picUrl);
			myVideoFragment.imageLoader.loadImage(picUrl, new LocaleImageCallback(this,
					imageView));
        }
		return convertView;	

	}
}
