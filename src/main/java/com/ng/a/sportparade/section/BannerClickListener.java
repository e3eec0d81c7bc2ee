/*
 * Turns a click on a banner view into onItemClick on the adapter's listener. It reads the position
 * from the inner image view's Integer tag and passes a null AdapterView.
 */
package com.ng.a.sportparade.section;

import android.view.View;

import smc.ng.dxtv.hq.R;

final class BannerClickListener implements View.OnClickListener {
	final BannerAdapter owner;

	BannerClickListener(BannerAdapter bannerAdapter) {
		owner = bannerAdapter;
	}

	@Override
	public final void onClick(View view) {
		if (owner.itemClickListener != null) {
			int position = ((Integer) view.findViewById(R.id.imgView).getTag())
					.intValue();
			owner.itemClickListener.onItemClick(null, view, position, position);
		}
	}
}
