/*
 * Binds LiveFragment's broadcast programs to rows of time, name and one action button. The
 * button's label, colour, background and visibility come from several inputs:
 * FragmentAdapter.defaultCode, whether the start time has passed, the channel's replay flag, the
 * user's reservations and the fragment's record flag. Every row shares the fragment's click
 * listener, which reads the row position from the button tag.
 */
package com.ng.activity.player.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ng.activity.player.FragmentAdapter;
import com.ng.feeflag.AppUtils;
import com.ng.account.ReserveRepository;
import com.jalnefen.pms.core.pojo.BroadcastProgram;

import java.util.List;

import smc.ng.dxtv.hq.R;

/** 节目单适配器 */
final class LiveProgramAdapter extends BaseAdapter {
	final LiveFragment liveFragment;
	
	private final LayoutInflater inflater;
	private final Context context;
	private List<BroadcastProgram> programs;

	/**
	 * programs must not be null, since getCount and getView read it directly.
	 */
	public LiveProgramAdapter(LiveFragment fragment, Context context, List programs) {
		liveFragment = fragment;
		this.context = context;
		this.programs = programs;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * This only swaps the list; the caller has to call notifyDataSetChanged before rows change.
	 */
	public void setPrograms(List<BroadcastProgram> programs) {
		this.programs = programs;
	}

	@Override
	public int getCount() {
		return programs.size();
	}

	@Override
	public Object getItem(int position) {
		return programs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgramViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_live_parade,
					parent, false);
			viewHolder = new ProgramViewHolder(this);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.playButton = (TextView) convertView
					.findViewById(R.id.btn_play);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProgramViewHolder) convertView.getTag();
		}
		BroadcastProgram program = programs.get(position);
		// Recycled rows keep the colours, text and visibility of the program they last showed, so
		// these are reset before the branches below change them.
		viewHolder.contentView.setTextColor(liveFragment.getResources().getColor(R.color.default_text_color_gray));
		viewHolder.timeView.setTextColor(liveFragment.getResources().getColor(R.color.default_text_color_gray));
		viewHolder.contentView.setText(program.getProgramName());
		viewHolder.timeView.setText(program.getTime());
		viewHolder.playButton.setVisibility(View.VISIBLE);
		viewHolder.playButton.setTag(position);
		viewHolder.playButton.setOnClickListener(liveFragment.itemClickListener);
		viewHolder.playButton.setTextColor(liveFragment.getResources().getColor(R.color.default_text_color));				
		// A row is highlighted when its start time, formatted with AppUtils.dateTimeFormat, equals
		// defaultCode; a past start then shows the replay label, otherwise the live label.
		if(FragmentAdapter.defaultCode!=null&& FragmentAdapter.defaultCode.equals(AppUtils.dateTimeFormat.format(program.getStartTime()))){			
			if(LiveFragment.isBeforeNow(programs.get(position).getStartTime())){
				viewHolder.playButton.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
				viewHolder.playButton.setText("回看中");
			}
			else{
				viewHolder.playButton.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
				viewHolder.playButton.setText("直播中");
			}
			viewHolder.playButton.setBackgroundResource(R.drawable.btn_transparence);
			viewHolder.contentView.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
			viewHolder.timeView.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
			viewHolder.contentView.setText(program.getProgramName());
			viewHolder.timeView.setText(program.getTime());
		}
		else{
			// Past programs offer replay, and the button is hidden unless the channel's replay
			// flag is nonzero and canReplay accepts the program. With no channel, the button stays
			// visible from the reset above.
			if(LiveFragment.isBeforeNow(programs.get(position).getStartTime())){
				viewHolder.playButton.setText("回看");
			if(liveFragment.activity.channel!=null){
				if(liveFragment.activity.channel.getReplayFlag()!=0){
					if(LiveFragment.canReplay(liveFragment, program))
						viewHolder.playButton.setVisibility(View.VISIBLE);
					else
						viewHolder.playButton.setVisibility(View.INVISIBLE);
				}
				else{
					viewHolder.playButton.setVisibility(View.INVISIBLE);
				}				
			}
			}
			else{
				viewHolder.playButton.setText("预约");
				ReserveRepository reserveRepository = ReserveRepository
						.getInstance();
				// The reserved label needs both a repository and a signed-in user; the lookup key
				// is the user id, the channel id and the formatted start time.
				if (reserveRepository != null && liveFragment.currentUser != null) {
					if (reserveRepository.hasReserve(liveFragment.currentUser.getId(), program.getChannelId(),
							AppUtils.dateTimeFormat
									.format(program.getStartTime()))) {
						viewHolder.playButton.setText("已预约");
					}
				}
			}
			viewHolder.playButton.setBackgroundResource(R.drawable.btn_selector);
		}
		// With record flag 3, the row at findCurrentIndex always shows its button. When
		// defaultCode is set it is a plain live button; otherwise it takes the highlighted live
		// state, overriding whatever was chosen above.
		if(3==liveFragment.record.flag&&position==liveFragment.findCurrentIndex()){
			viewHolder.playButton.setVisibility(View.VISIBLE);
			if(FragmentAdapter.defaultCode!=null){
				viewHolder.playButton.setText("直播");				
				viewHolder.playButton.setBackgroundResource(R.drawable.btn_selector);
			}
			else{
				viewHolder.playButton.setText("直播中");	
				viewHolder.playButton.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
				viewHolder.playButton.setBackgroundResource(R.drawable.btn_transparence);
				viewHolder.contentView.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
				viewHolder.timeView.setTextColor(liveFragment.getResources().getColor(R.color.main_color));
				viewHolder.contentView.setText(program.getProgramName());
				viewHolder.timeView.setText(program.getTime());
			}
		}
		return convertView;
	}
}
