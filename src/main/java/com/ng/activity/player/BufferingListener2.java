package com.ng.activity.player;

final class BufferingListener2 implements BufferingListener {

	final VideoPlayerActivity activity;

	BufferingListener2(VideoPlayerActivity activit) {
		this.activity = activit;
	}

	 @Override
	 public final boolean onBuffering(int paramInt) {
		    // 701: buffering started, 702: buffering ended
		    switch (paramInt) {
		    case 701 :
		    	// 0 is View.VISIBLE and 8 is View.GONE; the buffering view and progress toggle
		    	// together.
		    	this.activity.bufferPercentText.setVisibility(0);
		    	VideoPlayerActivity.applyControllersEnabled(this.activity, true);
		    	break;
		    case 702 :
		    	this.activity.bufferPercentText.setVisibility(8);
				VideoPlayerActivity.applyControllersEnabled(this.activity, false);
				break;
			default:break;
		    }
		    // Returns false for every code, so the event is never reported as handled.
		    return false;
	   }
   
}
