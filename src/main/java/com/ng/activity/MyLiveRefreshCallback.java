package com.ng.activity;

import com.ng.ui.AsyncCallback;

import java.util.List;

/**
 * Receives the pending count and a page of posts.
 */
final class MyLiveRefreshCallback extends AsyncCallback
{

 @Override
 public final void onResult(Object obj, Object obj1)
 {
     Integer integer = (Integer)obj;
     List list1 = (List)obj1;
     
     activity.pendingCount = integer;
     // -1 means no count, and the label is left unchanged.
     if (activity.pendingCount!=-1) {
         activity.countView.setText(" "+activity.pendingCount);
	}
     
     int  i=list1.size();
     // With offset 20 and 10 items: append gives 10, otherwise 30.
     activity.offset =   append ? i : i + offset;
     activity.showItems(append, list1, integer);
 }

 private final boolean append;
 final MyLiveActivity activity;
 private final int offset;

 MyLiveRefreshCallback(MyLiveActivity activity, boolean flag, int i)
 {
     super();
     this.activity = activity;
     append = flag;
     offset = i;
 }
}
