/*
 * Receives one page of uploads, where obj is the total count and data holds the items. It stores
 * the count and the next offset on the fragment, then has the fragment show the page.
 */
package com.ng.activity.player.fragments;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

final class MyVideoLoadCallback extends AsyncCallback {
	private final int offset;
	private final boolean reset;
	final MyVideoFragment myVideoFragment;
	
	MyVideoLoadCallback(MyVideoFragment fragment, boolean flag, int param){
		super();
		myVideoFragment = fragment;
		reset = flag;
		offset = param;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(final Object obj, final Object data) {
		Integer count = (Integer) obj;
		List<WeiboInfo> wiList = (List<WeiboInfo>) data;
		myVideoFragment.count = count;
		// For example, a reset page of 10 items sets offset to 10, while appending 10 items at
		// offset 20 sets it to 30.
		myVideoFragment.offset = reset ? wiList.size() : wiList.size() + offset;
		myVideoFragment.showVideos(reset, wiList, count);
	}

}
