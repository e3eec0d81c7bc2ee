/*
 * Handles taps on a download row's status icon and checkbox, finding the row's downloader from the
 * Integer position the adapter put in the view's tag. The status icon enters select mode with its
 * item selected. The checkbox toggles its item and keeps select mode on only while some item stays
 * selected, then redraws the list.
 */
package com.ng.activity.my;

import android.view.View;

import com.ng.downloader.core.Downloader;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class DownloadItemClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	
	DownloadItemClickListener(DownloadAdapter context) {
		adapter = context;
	}
	
	@Override
	public final void onClick(View v) {
		int position = (Integer) v.getTag();
		int id = v.getId();
		Logger.debug(adapter.fragment.tag, "position = " + position);
		Downloader downloader = this.adapter.getDownloader(position);
		if (downloader != null)
			switch (id) {
			case R.id.status:
				adapter.fragment.setSelectMode(true);
				downloader.setSelect(true);
				adapter.notifyDataSetChanged();
				break;
			case R.id.checkbox:
				adapter.fragment.setSelectMode(false);
				downloader.setSelect(!downloader.isSelect());
				int count = adapter.getCount();
				for (int i = 0; i < count; i++) {
					downloader = adapter.getDownloader(i);
					if (downloader.isSelect()) {
						adapter.fragment.setSelectMode(true);
						break;
					}
				}
				adapter.notifyDataSetChanged();
				break;
			}
	}

}
