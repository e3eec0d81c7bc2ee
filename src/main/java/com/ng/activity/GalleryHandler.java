/*
 * Main-thread handler that drives the gallery screen from message codes. Codes -3 and -2 come from
 * KeyboardStateListener and switch between the comment-input layout and the normal layout. Code 1
 * shows the bars and schedules code 2, which hides them.
 */
package com.ng.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class GalleryHandler extends Handler
{
	GalleryHandler(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// For -2, the banner is hidden and the send button made invisible. Share and favorite
			// return, and the comment box gets its default background.
			case -2:
				View bannerToHide = this.activity.findViewById(R.id.ly_banner);
				bannerToHide.setVisibility(View.GONE);
				View sendButtonToHide = this.activity.findViewById(R.id.btn_comment_send);
				sendButtonToHide.setVisibility(View.INVISIBLE);
				View shareButtonToShow = this.activity.findViewById(R.id.btn_share);
				shareButtonToShow.setVisibility(View.VISIBLE);
				View collectionButtonToShow = this.activity.findViewById(R.id.btn_collection);
				collectionButtonToShow.setVisibility(View.VISIBLE);
				this.activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_default);
				break;
			case 1:
				this.activity.showBars();
				// Removing any pending 2 before re-posting restarts the 3000 ms countdown.
				// Repeated 1 messages therefore keep the bars up until 3 s after the last one.
				this.activity.handler.removeMessages(2);
				this.activity.handler.sendEmptyMessageDelayed(2, 3000L);
				break;
			// For -3, the layout is the reverse of -2. Share and favorite become INVISIBLE, not
			// GONE, so they keep their layout space.
			case -3:
				View bannerToShow = this.activity.findViewById(R.id.ly_banner);
				bannerToShow.setVisibility(View.VISIBLE);
				View sendButtonToShow = this.activity.findViewById(R.id.btn_comment_send);
				sendButtonToShow.setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
				this.activity.findViewById(R.id.btn_collection).setVisibility(View.INVISIBLE);
				this.activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_activity);
				// The Sina button reflects the sinaSelected flag, which SinaToggleCallback sets.
				// Codes not listed in this switch are ignored.
				if (this.activity.sinaSelected)
					this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
				else
					this.activity.findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
				break;
			case 2:
				this.activity.hideBars();
				break;
		}
	}
	final GalleryActivity activity;
}
