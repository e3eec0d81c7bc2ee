/*
 * Builds the tabs and pages of the player screen's view pager from the content type. The
 * constructor fills tabs with VideoRecord entries, where count picks the fragment class and flag
 * holds the tab's index. It then creates one fragment per tab, kept for the adapter's lifetime, so
 * getItem hands back the same instances. refreshFragments asks each page to reload and retries
 * unattached ones through the handler. The static weekNames and channel fields are shared by every
 * instance.
 */
package com.ng.activity.player;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.ng.feeflag.AppUtils;
import com.ng.activity.player.fragments.AlbumFragment;
import com.ng.activity.player.fragments.AlbumInfoFragment;
import com.ng.activity.player.fragments.AlbumMutualityFragment;
import com.ng.activity.player.fragments.BaseFragment;
import com.ng.activity.player.fragments.CommentListFragment;
import com.ng.activity.player.fragments.GatherVideoInfoFragment;
import com.ng.activity.player.fragments.GatherVideoMutualityFragment;
import com.ng.activity.player.fragments.LiveFragment;
import com.ng.activity.player.fragments.OriginalInfoFragment;
import com.ng.activity.player.fragments.OriginalMutualityFragment;
import com.ng.activity.player.fragments.VideoRecord;
import com.ng.activity.player.fragments.VodInfoFragment;
import com.ng.activity.player.fragments.VodMutualityFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import smc.ng.dxtv.hq.R;

public class FragmentAdapter
  extends FragmentStatePagerAdapter
{
  /**
   * Tab records in display order; fragments holds each tab's page at the same index, which
   * getCount and getPageTitle rely on.
   */
  private final List<VideoRecord> tabs;
  final List<BaseFragment> fragments;
  private final int type;
  private final int contentId;
  private final PlayerController listener;
  private final Context context;
  /**
   * refreshFragments posts delayed messages here whose what is a fragment index.
   */
  public Handler handler = new FragmentRefreshHandler(this);
  public static String defaultCode = "00000";
  /**
   * Static, and loaded again from the week string array by every constructor; the day tabs index
   * it by AppUtils.getDayOfWeekIndex.
   */
  protected static String[] weekNames;
  

  /**
   * ChannelDataListener sets this after a channel loads; since it is typed Object, readers must
   * cast it.
   */
  public static Object channel;
  
  public FragmentAdapter(FragmentManager fm, Context context, int contentId, int type, PlayerController listener)
  {
    super(fm);
    this.listener = listener;
    this.context = context;
    this.type = type;
    weekNames = this.context.getResources().getStringArray(R.array.week);
    this.tabs = new ArrayList<VideoRecord>();
    this.fragments = new ArrayList<BaseFragment>();
    this.contentId = contentId;
    // Must come last, because buildTabs reads type, contentId, listener and weekNames.
    buildTabs();
  }

  private void buildTabs()
  {   
	  tabs.clear();
	  // Type 12 yields four tabs, types 1, 7 and 9 three, and type 4 seven day tabs. Any other
	  // value leaves both lists empty, so the pager has no pages.
	  switch (type)
     {
       case 12: 
    	 VideoRecord record_12_1 = new VideoRecord(listener);
         record_12_1.title = "详情";
         record_12_1.state = contentId;
         // count is the fragment kind read by the loop below (3 makes an AlbumInfoFragment), and
         // flag is the tab's index.
         record_12_1.count = 3;
         record_12_1.flag = 0;
         tabs.add(record_12_1);
         VideoRecord record_12_2 = new VideoRecord(listener);
         record_12_2.title = "选集";
         record_12_2.state = contentId;
         record_12_2.count = 2;
         record_12_2.flag = 1;
         tabs.add(record_12_2);
         VideoRecord record_12_3 = new VideoRecord(listener);
 	 	 record_12_3.title = "评论";
         record_12_3.state = contentId;
         // Only the comment tabs set id, and they set it to their content type.
         record_12_3.id = 12;
         record_12_3.count = 1;
         record_12_3.flag = 2;
         tabs.add(record_12_3);
         VideoRecord record_12_4 = new VideoRecord(listener);
         record_12_4.title = "相关";
         record_12_4.state = contentId;
         record_12_4.count = 7;
         record_12_4.flag = 3;
         tabs.add(record_12_4);
         break;
         
       case 1: 
    	 VideoRecord record_1_1 = new VideoRecord(listener);
         record_1_1.title = "详情";
         record_1_1.state = contentId;
         record_1_1.count = 4;
         record_1_1.flag = 0;
         tabs.add(record_1_1);
         VideoRecord record_1_2 = new VideoRecord(listener);
 	 	 record_1_2.title = "评论";
         record_1_2.state = contentId;
         record_1_2.id = 1;
         record_1_2.count = 1;
         record_1_2.flag = 1;
         tabs.add(record_1_2);
         VideoRecord record_1_3 = new VideoRecord(listener);
         record_1_3.title = "相关";
         record_1_3.state = contentId;
         record_1_3.flag = 2;
         record_1_3.count = 6;
         tabs.add(record_1_3);
         break;
         
       case 4: 
    	   // One tab per day, from three days ago to three days ahead
    	   Date date;
           for (int i = 0; i < 7; i++)
           {
             // With i = 0 the offset is -3 days, now minus 259,200,000 ms, and with i = 6 it is +3
             // days. The int product stays within range for these values.
             date = new Date(System.currentTimeMillis() + (i - 3) * 24 * 60 * 60 * 1000);
             VideoRecord record = new VideoRecord(listener);
             record.title = weekNames[AppUtils.getDayOfWeekIndex(date)];
             // The middle tab, i = 3, is today and gets the fixed title; the others keep their
             // weekday name.
             if (3 == i)
            	 record.title = "今日";
             else record.title = weekNames[AppUtils.getDayOfWeekIndex(date)];
             record.state = contentId;
             record.flag = i;
             // count 0 makes every day tab a LiveFragment, and each record keeps its day in
             // createTime.
             record.count = 0;
             record.createTime = date;
             tabs.add(record);
           }
           break;
         
       case 7:
    	 VideoRecord record_7_1 = new VideoRecord(listener);
    	 record_7_1.title = "详情";
         record_7_1.state = contentId;
         record_7_1.count = 5;
         record_7_1.flag = 0;
         tabs.add(record_7_1);
         VideoRecord record_7_2 = new VideoRecord(listener);
         record_7_2.title = "评论";
         record_7_2.state = contentId;
         record_7_2.id = 7;
         record_7_2.count = 1;
         record_7_2.flag = 1;
         tabs.add(record_7_2);
         VideoRecord record_7_3 = new VideoRecord(listener);
         record_7_3.title = "相关";
         record_7_3.state = contentId;
         record_7_3.flag = 2;
         record_7_3.count = 8;
         tabs.add(record_7_3);
        break;
         
       case 9:
    	 VideoRecord record_9_1 = new VideoRecord(listener);
         record_9_1.title = "详情";
         record_9_1.state = contentId;
         record_9_1.count = 9;
         record_9_1.flag = 0;
         tabs.add(record_9_1);
         VideoRecord record_9_2 = new VideoRecord(listener);
         record_9_2.title = "评论";
         record_9_2.state = contentId;
         record_9_2.id = 9;
         record_9_2.count = 1;
         record_9_2.flag = 1;
         tabs.add(record_9_2);
         VideoRecord record_9_3 = new VideoRecord(listener);
         record_9_3.title = "相关";
         record_9_3.state = contentId;
         record_9_3.flag = 2;
         record_9_3.count = 10;
         tabs.add(record_9_3);
         break;
         
       default: 
           break;
    }
    
    // Create the fragment matching each tab's kind
    VideoRecord record;
    for (int i = 0; i < tabs.size(); i++)
    {
    	record = tabs.get(i);
    	// One fragment is added per tab, in order, so indexes match the tabs; a count outside 0 to
    	// 10 falls back to VodInfoFragment.
    	switch(record.count){
    	case 0:
    		fragments.add(LiveFragment.newInstance(record));
    		break;
    	case 1:
    		fragments.add(CommentListFragment.newInstance(record));
    		break;
    	case 2:
    		fragments.add(AlbumFragment.newInstance(record));
    		break;
    	case 3:
    		// AlbumInfoFragment gets no record, and VodMutualityFragment below gets only
    		// contentId.
    		fragments.add(AlbumInfoFragment.newInstance());
    		break;
    	case 4:
    		fragments.add(VodInfoFragment.newInstance(record));
    		break;
    	case 5:
    		fragments.add(OriginalInfoFragment.newInstance(record));
    		break;
    	case 6:
    		fragments.add(VodMutualityFragment.newInstance(contentId));
    		break;
    	case 7:
    		fragments.add(AlbumMutualityFragment.newInstance(record));
    		break;
    	case 8:
    		fragments.add(OriginalMutualityFragment.newInstance(record));
    		break;
    	case 9:
    		fragments.add(GatherVideoInfoFragment.newInstance(record));
    		break;
    	case 10:
    		fragments.add(GatherVideoMutualityFragment.newInstance(record));
    		break;   	
    		default:
    			fragments.add(VodInfoFragment.newInstance(record));
    			break;
    	}
      
    }
  }

  public final List<BaseFragment> getFragments()
  {
    return fragments;
  }
  
  public final void refreshLiveFragment(int position) {
		// Only LiveFragment pages reload here; a position outside the list throws
		// IndexOutOfBoundsException.
		if (this.fragments.get(position) instanceof LiveFragment) {
			((LiveFragment) this.fragments.get(position)).refreshData();
		}

	}
  
	public final String getLiveDescription() {
		// In the type 4 day tabs every page is a LiveFragment and index 3 is today, so the program
		// name comes from today's page. When page 0 isn't a LiveFragment the result is an empty
		// string, and an empty list throws.
		if (this.fragments.get(0) instanceof LiveFragment) {
			return ((LiveFragment) this.fragments.get(3)).getCurrentProgramName();
		} 
		
		return "";

	}
  
  public final void refreshFragments()
  {
	  for (int i = 0; i < fragments.size(); i++)
    {
		// Fragments not yet attached are retried later through the handler
		if (null == fragments.get(i).getActivity()) 
		{
			Log.i("信息", "activity = null");
			// The delay is 1000 ms and the message's what is the index; the loop carries on with
			// the other fragments meanwhile.
			handler.sendEmptyMessageDelayed(i, 1000);
			continue;
		}
		fragments.get(i).refreshData();
    }
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getItemPosition(Object object)
  {
    // POSITION_NONE makes each notifyDataSetChanged drop and re-add every page, which then gets
    // the same kept fragment from getItem.
    return POSITION_NONE;
  }
  
  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).title;
  }
}
