/*
 * Handles the result of deleting MyLive items, where obj is a Boolean success flag.
 */
package com.ng.activity;

import android.view.View;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;

import smc.ng.dxtv.hq.R;

final class DeleteResultCallback extends AsyncCallback
{

 @Override
 public final void onResult(Object obj, Object obj1)
 {
     // On success the list reloads and edit mode ends: the static editMode flag read by
     // MyLiveWeiboAdapter and MyLiveItemClickListener goes false, the edit button returns and the
     // delete bar hides.
     if(((Boolean)obj).booleanValue())
     {
         activity.onRefresh();
         MyLiveActivity.editMode = false;
         activity.editButton.setVisibility(View.VISIBLE);
         activity.deleteLayout.setVisibility(View.INVISIBLE);
         activity.editButton.setBackgroundResource(R.drawable.btn_mylive_del_bg_selector);
         activity.editButton.setText("");
         Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
     } else
     {
         Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
     }
     // Dialog 1 is dismissed whether or not the delete succeeded.
     activity.dismissDialog(1);
 }

 final MyLiveActivity activity;

 DeleteResultCallback(MyLiveActivity myliveactivity)
 {
     super();
     
     activity = myliveactivity;
 }
}
