/*
 * Shows the current user's followed games in a pull-to-refresh list with a multi-select mode used
 * for deletion. Follows are read from FollowDao into the follows list, which the adapter and the
 * delete and touch listeners share through package fields. refreshView stops the refresh
 * indicator, toggles the empty-state panel and redraws. onResume leaves select mode, schedules
 * handler message 0x01 after 100 ms and starts game status updates; onPause cancels the message
 * and stops those updates.
 */
package com.ng.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.account.AccountManager;
import com.ng.account.FollowDao;
import com.ng.account.GameStatusCache;
import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ql.app.alert.AlertBuilder;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;

public class FragmentFollow extends BaseFragment implements QLXListView.IXListViewListener, AdapterView.OnItemClickListener{
	private View rootView3;
	QLXListView listView;
	ImageLoader imageLoader;
	HashMap<String, String> cache;
	
	/**
	 * The adapter reads this list in place, so loads clear and refill it rather than replace it.
	 */
	final List<GameFollow> follows = new ArrayList<GameFollow>();
	final BaseAdapter adapter = new FollowAdapter(this);
	final Handler handler = new FollowRefreshHandler(this);
	
	/**
	 * When isRefresh is true the current selection is kept; when false, select mode is also left.
	 * onRefresh passes false, so a pull-to-refresh always clears select mode.
	 */
	private void refreshView(boolean isRefresh){
		listView.stopRefresh();
		if(follows.size()<=0){
			rootView3.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
			((TextView)rootView3.findViewById(R.id.nodateText)).setText("您还没有关注任何比赛！");
			((ImageView)rootView3.findViewById(R.id.nodataImage)).setImageResource(R.drawable.nodata_follow);
		}else{
			rootView3.findViewById(R.id.nodata).setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		if(!isRefresh)
			setSelectMode(false);
	}
	
	// Select mode stays on while at least one follow is checked
	static void updateSelectMode(FragmentFollow fragment){
		fragment.setSelectMode(false);
		for(GameFollow item : fragment.follows){
			if(item.isCheck()){
				fragment.setSelectMode(true);
				break;
			}
		}
		fragment.adapter.notifyDataSetChanged();
	}
	
	/**
	 * With no logged-in user the list is not cleared: earlier follows stay shown and only the view
	 * is refreshed. The method is synchronized on the fragment so two loads cannot interleave
	 * their clear and addAll.
	 */
	public final synchronized void loadFollows(boolean isRefresh){
		UserInfo user = AccountManager.getInstance().getCurrentUser();
		if(user == null){
			refreshView(isRefresh);
			return;
		}else{
			List<GameFollow> followList = FollowDao.getInstance().getFollows(user.getId());
			follows.clear();
			follows.addAll(followList);
			refreshView(isRefresh);
		}
	}

	@Override
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void confirmDelete(){
		AlertBuilder alert = new AlertBuilder(getActivity());
		alert.setTitle("温馨提示");
		alert.setMessage("是否确定删除？");
		alert.setPositiveButton("确定", new FollowDeleteListener(this));
		alert.setNegativeButton("取消", null);
		alert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(getActivity());
		cache = new HashMap<String, String>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView3 = inflater.inflate(R.layout.my_activity_fragment, null);
		listView = (QLXListView) rootView3.findViewById(R.id.listview);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false, true);
		listView.setOnItemClickListener(this);
		rootView = rootView3.findViewById(R.id.slide_select);
		rootView.setOnTouchListener(new FollowTouchListener(this));
		return rootView3;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list index comes from the row id, not from the position argument.
		GameFollow follow = follows.get((int)id);
		// In select mode a tap toggles the item's check. Select mode then stays on only if some
		// follow is still checked.
		if(isSelectMode()){
			setSelectMode(false);
			follow.setCheck(!follow.isCheck());
			for(GameFollow item : follows){
				if(item.isCheck()){
					setSelectMode(true);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			// Outside select mode a tap opens nothing; only the game id is read
			getActivity();
			follow.getGameId().intValue();
		}
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onPause() {
		// Dropping the pending 0x01 message and stopping status updates pairs with onResume, so
		// nothing scheduled runs while the fragment is paused.
		handler.removeMessages(0x01);
		GameStatusCache.getInstance(getActivity()).stopUpdate();
		super.onPause();
	}

	@Override
	public void onRefresh() {
		loadFollows(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		setSelectMode(false);
		// Removing first keeps at most one 0x01 message queued, however often the fragment
		// resumes.
		handler.removeMessages(0x01);
		handler.sendEmptyMessageDelayed(0x01, 100L);
		GameStatusCache.getInstance(getActivity()).startUpdate();
	}
	
}
