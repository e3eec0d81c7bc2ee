/*
 * Handles taps on a reservation row's more button and checkbox, finding the item from the view's
 * position tag. More enters select mode with that item selected, and the checkbox toggles its
 * item.
 */
package com.ng.activity.my;

import android.view.View;

import com.jalnefen.pms.core.pojo.ReserveInfo;

import smc.ng.dxtv.hq.R;

final class ReserveItemClickListener implements View.OnClickListener
{
	final ReserveAdapter adapter;

	ReserveItemClickListener(ReserveAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		int vid = v.getId();
		int index = (Integer)v.getTag();
		ReserveInfo favorite = adapter.getReserveInfo(index);
		switch (vid)
		{
		case R.id.more:
			adapter.reserve.setSelectMode(true);
			favorite.setSelect(true);
			adapter.notifyDataSetChanged();
			break;
		case R.id.checkbox:
			// Select mode is cleared first and set again only if the scan finds a selected item,
			// so unticking the last selected item leaves select mode off.
			adapter.reserve.setSelectMode(false);
			favorite.setSelect(!favorite.isSelect());
			// Stay in select mode while any item is still selected
			for (ReserveInfo cp : adapter.reserve.reserves)
			{
				if (cp.isSelect())
				{
					adapter.reserve.setSelectMode(true);
					break;
				}
			}// for
			adapter.notifyDataSetChanged();
			break;
		}// switch
	}
}
