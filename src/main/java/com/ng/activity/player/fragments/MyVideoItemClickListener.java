/*
 * Handles taps on the uploads list. Outside UploadActivity edit mode, an approved item opens its
 * video through PlayerManager, or else its picture in ImageScanActivity with the text minus
 * hashtag topics as the title. In edit mode, a tap toggles the item's chosen flag and its entry in
 * selectedIds, then reloads the adapter; items still under review only get a toast.
 */
package com.ng.activity.player.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ng.activity.ImageScanActivity;
import com.ng.account.PlayerManager;
import com.ng.upload.ui.UploadActivity;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import org.ql.util.log.Logger;

final class MyVideoItemClickListener implements AdapterView.OnItemClickListener {
	final MyVideoFragment myVideoFragment;
	
	MyVideoItemClickListener(MyVideoFragment fragment){
		myVideoFragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long id) {
		// Negative ids come from rows that have no adapter item.
		if (id >= 0) {   //防止点击空白视图程序报错
			WeiboInfo wi = (WeiboInfo)arg0.getItemAtPosition(position);
			// Row positions are one ahead of indexes in videos, so row 1 maps to index 0.
			WeiboInfo wi1 = myVideoFragment.videos.get(position-1);
			
	    	if (!UploadActivity.editMode ) {
	        	
	        	if (wi.getAuditStatus() == 1) {
	      	        String theString = wi.getWeiboContent();
			        String fStr = "";
			        int count = 0;
			        // Text between paired '#' marks is dropped together with the marks, and a
			        // segment equal to a single space is also dropped, so "a#t#b" gives "ab".
			        while (true){
						int pos1 = theString.indexOf("#");
						if (pos1 < 0){
							fStr = fStr + theString;
							break;
						}
						if (count % 2 == 0 && !" ".equals(theString.substring(0, pos1))) {
							fStr = fStr + theString.substring(0, pos1);
						}
						theString = theString.substring(pos1+1);
						count++;
					} 
			        
	            	if(!TextUtils.isEmpty(wi.getVideoMp4())){   //播放小视频
	            		PlayerManager.openContent(
	            				myVideoFragment.context, 7, wi.getVideoId(),0);
	            	}else if(!TextUtils.isEmpty(wi.getPicPath())){  //查看现场图片
	                    Intent intent = new Intent(myVideoFragment.context,ImageScanActivity.class);
	                    intent.putExtra("PicPath", wi.getPicPath());
	                    intent.putExtra("title", fStr);
	                    myVideoFragment.startActivity(intent);
	            	}
	        	}
			 }else {
     			if( wi1.getAuditStatus() !=0){
	 					if(wi1.isChoosed()){
							wi1.setChoosed(false);
							// selectedIds maps each chosen id to itself; the lookup unboxes the
							// value, so the id must already be present.
							int selectedId = (Integer) myVideoFragment.selectedIds.get(wi1.getId());
							Logger.debug("wi1.getId().toString() un",String.valueOf(selectedId));
							myVideoFragment.selectedIds.remove(wi1.getId());
							if(!(myVideoFragment.selectedIds.isEmpty())){
								for(Object key:myVideoFragment.selectedIds.keySet()){
									Logger.debug("map.get(key)",myVideoFragment.selectedIds.get(key).toString());
								}
							}
						}
						else{
							wi1.setChoosed(true);
							myVideoFragment.selectedIds.put(wi1.getId(),wi1.getId());
							Logger.debug("wi1.getId()",String.valueOf(wi1.getId()));
						}
	    			// Reloading the adapter from videos redraws the rows with their updated chosen
	    			// flags.
	    			myVideoFragment.adapter.clear();
					myVideoFragment.adapter.addItems(myVideoFragment.videos);
				}else {
					Toast.makeText(myVideoFragment.context, "内容审核中暂不可删除", Toast.LENGTH_LONG).show();
				}
     		}
		} 
	}
}
