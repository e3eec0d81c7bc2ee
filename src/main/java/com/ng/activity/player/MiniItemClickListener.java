/*
 * Applies a clarity picked from the popup list: closes the popup, marks the row in the shared
 * adapter, plays that entry's url and updates the clarity button.
 */
package com.ng.activity.player;

import android.view.View;
import android.widget.AdapterView;

final class MiniItemClickListener implements AdapterView.OnItemClickListener {
	
	final MiniMediaController owner;

	MiniItemClickListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.owner.popupWindow.dismiss();
		
		MiniMediaController.shared.setSelectedPosition(position);//选中小图播放的清晰度显示（否则显示默认的）
		MiniMediaController.shared.notifyDataSetChanged();
		
		// position indexes clarityList directly, so the adapter must hold the same list in the
		// same order.
		this.owner.listener.playUrl(this.owner.clarityList.get(position).get("url"), -1);//播放清晰度list 指定位置的地址

		this.owner.updateClarityIcon();
	}
}
