/*
 * List adapter for the round column. Each row shows a round name and, when the round has a start
 * time, its date or date range. Its background marks the pressed round, the round nearest today,
 * or neither. RoundListCallback supplies the rounds and both positions, and calls
 * notifyDataSetChanged after setRounds.
 */
package com.ng.activity.league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.GameRound;

import java.util.List;

import smc.ng.dxtv.hq.R;

final public class GameRoundAdapter extends BaseAdapter{
	private List<GameRound> rounds;
	private final LayoutInflater inflater;
	protected Context context;
	/**
	 * pressedPosition starts at 0, so the first row is highlighted until another is set;
	 * todayPosition -1 matches no row.
	 */
	private int pressedPosition = 0;
	private int todayPosition = -1;
	
	public GameRoundAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setPressedPosition(int value){
		pressedPosition = value;
	}

	public void setRounds(List<GameRound> data){
		rounds = data;
	}
	
	public void setTodayPosition(int value){
		todayPosition = value;
	}
	
	@Override
	public int getCount() {
		// With no rounds set, the list is empty.
		return rounds==null?0:rounds.size();
	}

	@Override
	public Object getItem(int arg0) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new row has its views looked up once and stored in a
		// RoundViewHolder tag, and a reused row takes them back from the tag.
		RoundViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gameround, parent, false);
			holder = new RoundViewHolder(GameRoundAdapter.this);
			holder.roundNameView = (TextView)convertView.findViewById(R.id.tv1);
			holder.dateView = (TextView)convertView.findViewById(R.id.tv2);
			holder.bgView = convertView.findViewById(R.id.ly_bg);
			convertView.setTag(holder);
		} else {
			holder = (RoundViewHolder) convertView.getTag();
		}
		
		GameRound round = rounds.get(position);
		holder.roundNameView.setText(round.getGameRound());
		// Rounds without a start time get no date text set.
		if(round.getStartTime()!=null){
			String startTime = AppUtils.dateFormat.format(round.getStartTime()).replaceAll("-", "/");
			// Compares year, month and day of month, so a one-day round shows a single date. A round with a
			// start time must also have an end time.
			if(round.getStartTime().getYear()==round.getEndTime().getYear()
					&& round.getStartTime().getMonth()==round.getEndTime().getMonth()
					&& round.getStartTime().getDate()==round.getEndTime().getDate()){
				holder.dateView.setText(startTime);
			}else{
				// Dashes become slashes and the end date drops its first five characters before
				// being joined to the full start date with a hyphen.
				String endTime=AppUtils.dateFormat.format(round.getEndTime()).replaceAll("-", "/").substring(5);
				holder.dateView.setText(startTime+"-"+endTime);
			}
		}
		
		// Pressed wins over today when both point at the same row.
		if(position==pressedPosition){
			holder.bgView.setBackgroundResource(R.drawable.gameround_pressed);
		}else if(position==todayPosition){
			holder.bgView.setBackgroundResource(R.drawable.gameround_today);
		}else{
			holder.bgView.setBackgroundResource(R.drawable.gameround_default);
		}
		
		return convertView;  
	}

}
