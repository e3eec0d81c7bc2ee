/*
 * Opens a tapped post's media: a post with an MP4 video is played through PlayerManager, otherwise
 * a post with a picture is shown in ImageScanActivity, and a post with neither does nothing.
 */
package com.ng.activity.bbs;

import android.content.Intent;
import android.view.View;

import com.ng.account.PlayerManager;
import com.ng.activity.ImageScanActivity;

final class ItemClickListener implements View.OnClickListener {
	private final WeiboAdapter adapter;

	ItemClickListener(WeiboAdapter objectAdapter) {
		adapter = objectAdapter;
	}

	@Override
	public final void onClick(View button) {
		// The tag is the row position that WeiboAdapter.getView stores on the mask button, used as
		// an index into the activity's post list.
		int tag = (Integer) button.getTag();
		if (adapter.activity.weiboList.get(tag).getVideoMp4() != null) {
			PlayerManager.openVideoWithParent(adapter.activity,
					adapter.activity.weiboList.get(tag).getVideoId(), 7, 0, -1);
		} else if (adapter.activity.weiboList.get(tag).getPicPath() != null) {
			Intent intent = new Intent(adapter.activity,
					ImageScanActivity.class);
			intent.putExtra("PicPath", adapter.activity.weiboList.get(tag)
					.getPicPath());
			intent.putExtra("title", adapter.activity.weiboList.get(tag)
					.getVideoName());
			adapter.activity.startActivity(intent);
		}
	}

}
