/*
 * Shared state and play logging for player engines. Subclasses fill in the URL, channel, content
 * type and the start, prepared and ready timestamps, and play() turns those timestamps into one
 * log entry through VideoPlayLogger. resume() and release() both go through play(), and pause()
 * stamps a new startTime, so each startTime value allows at most one report.
 */
package com.ng.activity.player;

import android.content.Context;

import com.jalnefen.pms.api.VideoPlayLogger;

import java.util.Date;

public abstract class BasePlayer implements PlayerEngine {
	protected Context context;
	protected PlayerState state;
	protected String url;
	protected int channelId;
	protected int contentType;
	protected Date startTime;
	protected Date preparedTime;
	protected Date readyTime;
	protected Date endTime;
	protected Date lastReportTime = new Date(System.currentTimeMillis());

	protected BasePlayer(){
		this.url = "";
		this.state = PlayerState.IDLE;
	}

	@Override
	public final void play() {
		// Reports only when all three timestamps are set and channelId and contentType are
		// non-zero; otherwise play() does nothing.
		if (this.startTime != null && this.preparedTime != null && this.readyTime != null && this.channelId != 0
				&& this.contentType != 0) {
			// Stops the same session from being logged twice: lastReportTime is set to startTime
			// below, so a second call before startTime changes returns here.
			if (this.lastReportTime.compareTo(this.startTime) == 0) {
				return;
			}
			this.endTime = new Date(System.currentTimeMillis());
			
			this.lastReportTime = startTime;

			int type = contentType;
			// Content type 12 is logged as 1; every other value passes through unchanged.
			if(contentType == 12){
				type = 1;
			}
			
			String startTime = com.ng.feeflag.AppUtils.dateTimeFormat.format(this.startTime);
			String prepareTime = com.ng.feeflag.AppUtils.dateTimeFormat.format(this.preparedTime);
			String readyTime = com.ng.feeflag.AppUtils.dateTimeFormat.format(this.readyTime);
			String endTime = com.ng.feeflag.AppUtils.dateTimeFormat.format(this.endTime);
			
			VideoPlayLogger.logVideoPlay(this.channelId, type, startTime, prepareTime, readyTime, endTime);
		}
	}

	@Override
	public final PlayerState getState() {
		return state;
	}

	@Override
	public void pause() {
		this.startTime = new Date(System.currentTimeMillis());
	}

	@Override
	public void openUrl(String url, int channelId, int contentType) {
		this.url = url;
		this.channelId = channelId;
		this.contentType = contentType;
	}

	@Override
	public void resume() {
		play();
	}
	
	@Override
	public void release() {
		play();
	}

}
