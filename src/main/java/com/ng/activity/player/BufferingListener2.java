/*
 * Reacts to player buffering codes by showing or hiding the activity's buffer percentage text and
 * switching the controllers through the activity's static helper. Other codes are ignored, and
 * false is always returned.
 */
package com.ng.activity.player;

import android.view.View;

final class BufferingListener2 implements BufferingListener {

	final VideoPlayerActivity activity;

	BufferingListener2(VideoPlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	 @Override
	 public final boolean onBuffering(int bufferInfo) {
		    // 701: buffering started, 702: buffering ended
		    switch (bufferInfo) {
		    case 701 :
		    	// The buffering view and progress toggle together.
		    	this.activity.bufferPercentText.setVisibility(View.VISIBLE);
		    	VideoPlayerActivity.applyControllersEnabled(this.activity, true);
		    	break;
		    case 702 :
		    	// End of buffering undoes both of the start steps.
		    	this.activity.bufferPercentText.setVisibility(View.GONE);
				VideoPlayerActivity.applyControllersEnabled(this.activity, false);
				break;
			default:break;
		    }
		    return false;
	   }
   
}
