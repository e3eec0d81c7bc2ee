/*
 * TypeToken subclass that captures List<BroadcastProgram> so Gson can parse program arrays; the
 * fragment reference is only stored.
 */
package com.ng.activity.player.fragments;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.BroadcastProgram;

import java.util.List;

final class LiveProgramListType extends
TypeToken<List<BroadcastProgram>> {
	final LiveFragment liveFragment;
	
	LiveProgramListType(LiveFragment fragment){
		liveFragment = fragment;
	}
}
