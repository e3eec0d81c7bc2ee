/*
 * Binds WeiboInfo items to MyLive rows. getView reuses rows through MyLiveViewHolder, sets the
 * audit status, checkbox and media indicators from the item and MyLiveActivity's static flags,
 * strips one marker from the text and colors each #...# topic, then loads the picture thumbnail
 * asynchronously through ImageViewLoadCallback.
 */
package com.ng.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

import org.ql.util.BaseListAdapter;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class MyLiveWeiboAdapter extends BaseListAdapter<WeiboInfo>
{

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        View convertView = view;
        MyLiveViewHolder holder;
        if(view == null)
        {
            convertView = View.inflate(activity, R.layout.item_sign_locale_parade, null);
            holder = new MyLiveViewHolder(activity);
            holder.statusView = (TextView) convertView.findViewById(R.id.locale_user);
            holder.statusView.setCompoundDrawables(null, null, null, null);
            
            // isMyself is read only when a row is inflated, so a recycled row keeps the status
            // visibility it was created with.
            if (MyLiveActivity.isMyself) {
            	holder.statusView.setVisibility(View.VISIBLE);
			}else{
				holder.statusView.setVisibility(View.INVISIBLE);
			}
            holder.timeView= (TextView) convertView.findViewById(R.id.locale_time);
            holder.contentView=(TextView) convertView.findViewById(R.id.locale_content);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.hasVideo);
            holder.pictureView= convertView.findViewById(R.id.picture);
            holder.deleteIcon= (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
		}else {
			holder=(MyLiveViewHolder) convertView.getTag();
		}
        // Visibility and drawables are reset on every bind because a recycled row still carries
        // the previous item's state.
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.VISIBLE);
        if(MyLiveActivity.editMode)
        	holder.deleteIcon.setVisibility(View.VISIBLE);
        else
        	holder.deleteIcon.setVisibility(View.GONE);
        int message=0;
        WeiboInfo locatable=getItem(position);
        holder.timeView.setText(MyLiveActivity.dateFormat.format(locatable.getCreateTime()));
        message=locatable.getAuditStatus();
        // Status 0 and any unknown value show the same text; 1 and 2 each have their own.
        switch (message) {
		case 0:
			holder.statusView.setText("审核中"); 
			break;
		case 1:
			holder.statusView.setText("通过");
			break;
		case 2:
			holder.statusView.setText("拒绝"); 
			break;
		default:
			holder.statusView.setText("审核中");
			break;
		}
       
        if(locatable.isChoosed())
        	holder.deleteIcon.setBackgroundResource(R.drawable.my_checkbox_on);
        else
        	holder.deleteIcon.setBackgroundResource(R.drawable.my_checkbox_off);
        // Rows with neither a picture nor a video hide the picture area entirely.
        boolean isNews=(TextUtils.isEmpty(locatable.getPicPath())&&TextUtils.isEmpty(locatable.getVideoMp4()))?true:false;
        if(isNews)       	
        	holder.pictureView.setVisibility(View.GONE); 
        else
        	holder.pictureView.setVisibility(View.VISIBLE);

        String s=locatable.getWeiboContent();
        // Only the first occurrence of the six-character marker is removed.
        final int index = s.indexOf("#我在现场#");
		if(index >= 0){
        	s= s.substring(0, index) + s.substring(index + 6);
		}
		holder.contentView.setText(s,TextView.BufferType.SPANNABLE );
        // Setting the text as SPANNABLE lets getText() be cast to Spannable and colored in place.
        Spannable spannable = (Spannable)holder.contentView.getText();
        s = holder.contentView.getText().toString();
        Logger.debug("LocaleContent length", ""+s.length());
        // i is the absolute index of the latest '#' in the shown text, starting at -1 so i +
        // tagIndex + 1 lands on it. For "x#ab#y" the first '#' gives i = 1 (lead), the second i =
        // 4, and the span 1..5 colors "#ab#". An unpaired last '#' gets no span.
        int leadIndex = 0, i = -1;
        int b = 0;
        int tagIndex;
        while ((tagIndex = s.indexOf("#")) >= 0) {
            // Find start of tag
            s = s.substring(tagIndex + 1);
            i = i+tagIndex+1;
             Logger.debug("LocaleContent", ""+s +" "+tagIndex+" "+i); 
            b++;
            if(b % 2 == 1){// lead
            	leadIndex = i;  
            } else {
              spannable.setSpan(new ForegroundColorSpan(
                    activity.getResources().getColor(R.color.item_content_summary_tc)), leadIndex, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              
            }
         }
        		
        boolean hasVideo=TextUtils.isEmpty(locatable.getVideoMp4())?false:true;
        final ImageView iv = holder.thumbnail;
        holder.videoIcon.setVisibility(hasVideo?View.VISIBLE:View.GONE);
        // The placeholder is set first so a recycled row never shows the previous item's picture
        // while the new one loads.
        holder.thumbnail.setImageResource(R.drawable.nodata_list_cf);
        if(!TextUtils.isEmpty(locatable.getPicPath())){
        	// <Image loading>  
        	String imgurl =AppUtils.addImageSize(locatable.getPicPath(), 140,104);
        	// Tagging the view with the URL lets ImageViewLoadCallback drop results that arrive
        	// after the row was rebound.
        	iv.setTag(imgurl);
        	activity.imageLoader.loadImage(imgurl, new ImageViewLoadCallback(this, iv));
        	// </Image loading>
        }
        
        return convertView;
    }

    MyLiveWeiboAdapter(MyLiveActivity myliveactivity, Context context, List list)
    {
        super(context, list);
        activity = myliveactivity;
    }
    
    final MyLiveActivity activity;

    
}
