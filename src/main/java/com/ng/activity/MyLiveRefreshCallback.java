/*
 * Applies a reloaded MyLive page: obj is the pending count and obj1 the loaded items. A count of
 * -1 leaves the count text as it was. The offset is then reset or advanced before showItems
 * redraws with the same clean flag.
 */
package com.ng.activity;

import com.ng.ui.AsyncCallback;

import java.util.List;

final class MyLiveRefreshCallback extends AsyncCallback
{

 @Override
 public final void onResult(Object obj, Object obj1)
 {
     Integer integer = (Integer)obj;
     List list1 = (List)obj1;
     
     activity.pendingCount = integer;
     if (activity.pendingCount!=-1) {
         activity.countView.setText(" "+activity.pendingCount);
	}
     
     int  i=list1.size();
     // With offset 20 and 10 items: a clean load gives 10, a load-more 30.
     activity.offset =   clean ? i : i + offset;
     activity.showItems(clean, list1, integer);
 }

 private final boolean clean;
 final MyLiveActivity activity;
 private final int offset;

 MyLiveRefreshCallback(MyLiveActivity activity, boolean flag, int i)
 {
     super();
     this.activity = activity;
     clean = flag;
     offset = i;
 }
}
