package com.ng.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import smc.ng.dxtv.hq.R;

final class GalleryHandler extends Handler
{
	GalleryHandler(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		// Codes -2 and -3 come from KeyboardStateListener. Code 2 hides the bars.
		switch (paramMessage.what)
		{
			// Hides the banner and send button and brings back the share and collection buttons.
			case -2:
				View localView3 = this.activity.findViewById(R.id.ly_banner);
				localView3.setVisibility(View.GONE);
				View localView4 = this.activity.findViewById(R.id.btn_comment_send);
				localView4.setVisibility(View.INVISIBLE);
				View localView5 = this.activity.findViewById(R.id.btn_share);
				localView5.setVisibility(View.VISIBLE);
				View localView6 = this.activity.findViewById(R.id.btn_collection);
				localView6.setVisibility(View.VISIBLE);
				this.activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_default);
				break;
			// Removing any pending 2 first leaves a single hide, which fires 3 seconds after the
			// latest show.
			case 1:
				this.activity.showBars();
				this.activity.handler.removeMessages(2);
				this.activity.handler.sendEmptyMessageDelayed(2, 3000L);
				break;
			// Shows the banner and send button in place of share and collection, and redraws the
			// Sina button from sinaSelected.
			case -3:
				View localView1 = this.activity.findViewById(R.id.ly_banner);
				localView1.setVisibility(View.VISIBLE);
				View localView2 = this.activity.findViewById(R.id.btn_comment_send);
				localView2.setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
				this.activity.findViewById(R.id.btn_collection).setVisibility(View.INVISIBLE);
				this.activity.commentEdit.setBackgroundResource(R.drawable.edit_comment_activity);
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
