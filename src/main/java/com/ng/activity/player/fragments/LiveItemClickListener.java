/*
 * Handles a tap on a program in a channel's schedule and chooses one of three actions. Tapping the
 * current program while a replay is running (record.flag 3) returns playback to the live stream.
 * Tapping a program whose start LiveFragment.isBeforeNow accepts starts a two-hour replay if the
 * channel allows it. Any other program gets its reservation added or removed for the logged-in
 * user. The live path clears FragmentAdapter.defaultCode and the replay path stores the replay
 * start there; the live, replay and reservation paths redraw the program list.
 */
package com.ng.activity.player.fragments;

import android.view.View;
import android.widget.Toast;

import com.ng.activity.player.BroadcastActivity;
import com.ng.activity.player.FragmentAdapter;
import com.ng.activity.player.GlobalRefs;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.ReserveRepository;
import com.jalnefen.pms.core.pojo.BroadcastChannel;
import com.jalnefen.pms.core.pojo.BroadcastProgram;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.utils.ToastUtil;

import java.util.Date;

final class LiveItemClickListener implements View.OnClickListener {
	final LiveFragment fragment;
	LiveItemClickListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		
		// The tag must hold the program's position as an Integer, and that position indexes
		// fragment.programs.
		int index = (Integer)v.getTag();
		// Nothing happens until the activity has a channel and the fragment has a player
		// controller.
		if(this.fragment.activity.channel == null || this.fragment.playerController == null) {
			return;
		}
		BroadcastChannel channel = (BroadcastChannel) FragmentAdapter.channel;
		// clicking the program being replayed switches back to live
		if((this.fragment.findCurrentIndex() == index) && (this.fragment.record.flag ==3)) {
			((BroadcastActivity) this.fragment.getActivity()).loadChannelList(1, null);
			// The live URL comes from GlobalRefs.shared, and playUrl is given -1 here versus -2
			// for a replay.
			String liveUrl = GlobalRefs.shared.getVideoUrl2();
			FragmentAdapter.defaultCode = null;
			this.fragment.playerController.playUrl(liveUrl, -1);
			this.fragment.programAdapter.notifyDataSetChanged();
			((BroadcastActivity)this.fragment.getActivity()).liveButton
					.setVisibility(View.VISIBLE);
		} else {
			BroadcastProgram program = this.fragment.programs.get(index);
			if(LiveFragment.isBeforeNow(program.getStartTime())) {
				// A channel whose replay flag is 0 only shows a toast. Otherwise
				// LiveFragment.canReplay decides, and when it refuses, nothing happens and nothing
				// is redrawn.
				if(this.fragment.activity.channel.getReplayFlag() == 0) {
					Toast.makeText(this.fragment.getActivity(), "该频道不支持回看！", Toast.LENGTH_SHORT).show();
				} else if(LiveFragment.canReplay(this.fragment, program)) {
					((BroadcastActivity)this.fragment.getActivity()).loadChannelList(2, null);
					String liveUrl = GlobalRefs.shared.getVideoUrl2();
					Date startTime = program.getStartTime();
					// replay covers two hours from the program start
					Date endTime = new Date(startTime.getTime() + 7200000L);
					// Example: a program starting at 20:00 replays the window from 20:00 to 22:00,
					// and its formatted start time is stored in defaultCode after playback begins.
					String dateString = AppUtils.dateTimeFormat.format(startTime);
					String replayUrl = LiveFragment.buildReplayUrl(liveUrl, startTime, endTime);
					this.fragment.playerController.playUrl(replayUrl, -2);
					FragmentAdapter.defaultCode = dateString;
					this.fragment.programAdapter.notifyDataSetChanged();
					((BroadcastActivity)this.fragment.getActivity()).liveButton
							.setVisibility(View.VISIBLE);
				}
			} else {
				// upcoming program: toggle its reservation
				AccountManager manager = AccountManager.getInstance();
				UserInfo account = manager.getCurrentUser();
				String programName;
				boolean isHasReserve;
				// A guest gets a toast, and no reservation call is made.
				if(account == null) {
					ToastUtil.show(this.fragment.getActivity(),
							"未注册用户无法使用预约功能");
				} else {
					programName = program.getProgramName();
					ReserveRepository repository = ReserveRepository.getInstance();
					if(repository != null && this.fragment.currentUser != null) {
						// The lookup uses the fragment's currentUser id, the program's channel id
						// and the formatted start time. Save and delete then pass the account's id
						// and the id of FragmentAdapter.channel.
						isHasReserve = repository.hasReserve(this.fragment.currentUser.getId(), program.getChannelId(),
										AppUtils.dateTimeFormat.format(program.getStartTime()));
						if(!isHasReserve) {
							// Save reports through reserveCallback and delete through
							// cancelCallback, both asynchronously, so the redraw below runs before
							// either has finished.
							repository.saveReserve(this.fragment.getActivity(), 
										account.getId(), 
										channel.getId(), 
										programName, 
										AppUtils.dateTimeFormat.format(program.getStartTime()),
										this.fragment.reserveCallback);
						} else {
							repository.deleteReserve(this.fragment.getActivity(), 
									account.getId(),
									channel.getId(), 
									AppUtils.dateTimeFormat.format(program.getStartTime()),
									this.fragment.cancelCallback);
						}
					}
				}
			// This redraw runs on every tap of a program that isBeforeNow rejects, including taps
			// by guests or when no repository exists.
			this.fragment.programAdapter.notifyDataSetChanged();
			}
		}
	}
}
