/*
 * Lists the current user's TV reservations with pull-to-refresh and a select mode used for
 * deletion. On resume it reads the locally held list from ReserveRepository. A pull-to-refresh
 * fetches through ReserveLoadCallback, which refills reserves and calls refreshView. The adapter,
 * created in onCreateView, and the delete and touch listeners share the reserves list through
 * package fields.
 */
package com.ng.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.account.AccountManager;
import com.ng.account.PlayerManager;
import com.ng.account.ReserveRepository;
import com.jalnefen.pms.core.pojo.ReserveInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.ql.app.alert.AlertBuilder;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;

import smc.ng.dxtv.hq.R;

public class FragmentReserve extends BaseFragment implements QLXListView.IXListViewListener, AdapterView.OnItemClickListener {
	private View rootView4;
	QLXListView listView;
	BaseAdapter adapter;
	ImageLoader imageLoader;
	
	final List<ReserveInfo> reserves = new ArrayList<ReserveInfo>();
	
	/**
	 * When fromCache is true the list is read and shown synchronously. When false the method
	 * returns at once and the list updates when the callback fires. With no user, reserves is left
	 * as it was.
	 */
	private synchronized void loadReserves(boolean fromCache) {
		final UserInfo user = AccountManager.getInstance().getCurrentUser();
		if(user == null){
			refreshView();
			return;
		}else {
			if(fromCache) {
				List<ReserveInfo> reserveList = ReserveRepository.getInstance().getReservesByUser(user.getId());
				reserves.clear();
				reserves.addAll(reserveList);
				refreshView();
			}else{
				ReserveRepository.getInstance().fetchReserveList(getActivity(), user.getId(), new ReserveLoadCallback(this));
			}
		}
	}
	
	// Select mode stays on while at least one reserve is selected
	static void updateSelectMode(FragmentReserve fragment) {
		fragment.setSelectMode(false);
		for(ReserveInfo reserve : fragment.reserves){
			if(reserve.isSelect()){
				fragment.setSelectMode(true);
				break;
			}
		}
		fragment.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Needs onCreateView to have run, since listView, rootView4 and adapter are set there. Unlike
	 * the follow tab, every refresh leaves select mode.
	 */
	final void refreshView(){
		listView.stopRefresh();
		listView.stopLoadMore();
		if(reserves.size()<=0){
			rootView4.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
			((ImageView)rootView4.findViewById(R.id.nodataImage)).setImageResource(R.drawable.nodata_reserve);
			((TextView)rootView4.findViewById(R.id.nodateText)).setText("您还没有任何电视直播预约！");
		}else{
			rootView4.findViewById(R.id.nodata).setVisibility(View.GONE);
		}
		setSelectMode(false);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void confirmDelete() {
		AlertBuilder alert = new AlertBuilder(getActivity());
		alert.setTitle("温馨提示");
		alert.setMessage("是否确定删除？");
		alert.setPositiveButton("确定", new ReserveDeleteListener(this));
		alert.setNegativeButton("取消", null);
		alert.show();
	}

	@Override
	public final void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView4 = inflater.inflate(R.layout.my_activity_fragment, null);
		listView = (QLXListView) rootView4.findViewById(R.id.listview);
		adapter = new ReserveAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(false, true);
		listView.setXListViewListener(this);
		rootView = rootView4.findViewById(R.id.slide_select);
		rootView.setOnTouchListener(new ReserveTouchListener(this));
		return rootView4;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tap opens the reservation's channel through PlayerManager whether or not select mode
		// is on. The row id indexes reserves.
		ReserveInfo reserve = reserves.get((int)id);
		PlayerManager.openContent(getActivity(), 4, reserve.getChannelId(), 1);
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public synchronized void onRefresh() {
		loadReserves(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from the local copy, which also clears select mode through
		// refreshView.
		loadReserves(true);
	}
}
