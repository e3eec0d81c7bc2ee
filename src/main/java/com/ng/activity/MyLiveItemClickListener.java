/*
 * Handles taps on MyLive list rows. Outside edit mode a tap opens the item: a video through
 * PlayerManager, or else a picture in ImageScanActivity with a title built from the text. In edit
 * mode a tap toggles the item's choosed flag, keeps selectedIds in step, and enables the delete
 * button only while something is selected.
 */
package com.ng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ng.account.PlayerManager;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class MyLiveItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MyLiveActivity activity;

    MyLiveItemClickListener(MyLiveActivity myliveactivity)
    {
        activity = myliveactivity;
    }

   @Override
   public final void onItemClick(final AdapterView<?> av, final View view, int position,
            final long id)
    {  
        if(id >= 0){            
            WeiboInfo info=(WeiboInfo) av.getItemAtPosition(position);
            // items is indexed at position - 1, so list position 1 maps to items[0]; info comes
            // from the adapter instead.
            WeiboInfo wi1=activity.items.get(position - 1);
           if(!MyLiveActivity.editMode){
        	   String picPath = info.getWeiboContent();
               int indexOfTopic;
               String title ="";
               int start = 0;
               // Keep the text outside the #topic# markers as the title
               while((indexOfTopic=picPath.indexOf("#"))>=0){  
            	   // Even-numbered segments lie outside a #...# pair: for "a#t#b" it keeps "a",
            	   // drops "t", and the final append adds "b", giving "ab". A segment that is
            	   // exactly one space is skipped.
            	   if(start%2==0){
                	   if(!" ".equals(picPath.substring(0, indexOfTopic)))
                		   title += picPath.substring(0, indexOfTopic);
                	   } 
            	   picPath = picPath.substring(indexOfTopic+1);
                	
                   start++;
               }        	
               title += picPath;

            	// Video wins over picture; an item with neither does nothing.
            	if(!TextUtils.isEmpty(info.getVideoMp4())){
            		PlayerManager.openContent(activity, 7,info.getVideoId(),0);
            		return;
            	}else if(!TextUtils.isEmpty(info.getPicPath())){
            		Intent intent = new Intent(activity, ImageScanActivity.class);
            		intent.putExtra("PicPath", info.getPicPath());
            		intent.putExtra("title", title);
            		activity.startActivity(intent);  
            		return;
            	}         	            	
            	return;
           }
           if(wi1.isChoosed()){     
        	   wi1.setChoosed(false);
        	   // selectedIds maps each chosen item's id to itself, so the id is the removal key.
        	   int adapterI = (Integer) activity.selectedIds.get(wi1.getId());
        	   Logger.debug("wi1.getId().toString() un", ""+adapterI);
        	   activity.selectedIds.remove(Integer.valueOf(wi1.getId()));
               if(activity.selectedIds.isEmpty()){
                    activity.deleteButton.setEnabled(false);  
                    activity.deleteButton.setBackgroundResource(R.drawable.btn_mylive_all_pressed);
                }
            }else{  
            	wi1.setChoosed(true);     
            	activity.selectedIds.put(wi1.getId(), wi1.getId());   
            	Logger.debug("wi1.getId()", ""+wi1.getId());     
                activity.deleteButton.setEnabled(true);  
                activity.deleteButton.setBackgroundResource(R.drawable.btn_mylive_delete);
            }  
            // The adapter is refilled from items after each toggle so the row checkboxes redraw
            // with the new state.
            activity.adapter.clear();       
            activity.adapter.setList(activity.items);
        }
           
   }  
   
}
