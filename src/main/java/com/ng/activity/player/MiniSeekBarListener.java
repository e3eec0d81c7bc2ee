/*
 * Handles seek bar drags in the mini controller. The bar's progress is seconds after startTime and
 * is shown as a clock time while dragging. On release, the play URL's begin= timestamp is moved by
 * that offset and the stream is reopened. The seeking flag brackets the drag so MiniHandler does
 * not overwrite the bar.
 */
package com.ng.activity.player;

import android.view.View;
import android.widget.SeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

final class MiniSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final MiniMediaController owner;

	MiniSeekBarListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is added to startTime and wrapped once past one day; for example 86000 + 1000 =
		// 87000 becomes 600, shown as 00:10:00.
		long startTime = this.owner.startTime + progress;
		if(startTime>60*60*24){
			startTime-=60*60*24;
		}
		this.owner.currentTimeView.setText(new StringBuilder().append(String.format("%02d", startTime / 3600)).append(":").append(String.format("%02d", (startTime % 3600) / 60)).append(":").append(String.format("%02d", startTime % 60)).toString());

		this.owner.totalTimeView.setText(this.owner.totalTimeText);

		if (this.owner.miniTimeView != null) {//加载进度的时候  上方的小文本框获取下方进度的时间
			this.owner.miniTimeView.setText(this.owner.currentTimeView.getText());
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
		this.owner.playerControl.prepare();
		
		// 3,000,000 ms is 50 minutes, long enough to outlast a drag; onStopTrackingTouch sets it
		// back to 3 seconds.
		this.owner.hideControllerDelayed(3000000, false, "OnSeekBarChangeListener");//进入 进度条拖动模式   不让进度条自动消失
		if (this.owner.miniTimeView != null) {
			this.owner.miniTimeView.setText(this.owner.currentTimeView.getText());
			this.owner.miniTimeView.setVisibility(View.VISIBLE);
		}
		this.owner.seeking = true;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {//点击合适的位置播放
		
		// The offset is stored statically so MiniHandler and the play button reuse it.
		MiniMediaController.seekOffset = seekBar.getProgress();
		
		//按进度拼出新地址并重新播放
		Logger.info("BcMiniMediaController", "newPositionPlay url is "+this.owner.playUrl);
		// Same rewrite as in MiniClickListener: the 19-character timestamp after begin= is
		// replaced by itself plus seekOffset seconds, and on a parse error the URL is replayed
		// unchanged.
		int index=this.owner.playUrl.indexOf("begin="); 
		String str=this.owner.playUrl.substring(index); 
		String substring = this.owner.playUrl.substring(index+6, str.indexOf("&")+index);
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		try {
			Date parse = format.parse(substring);
			Date date=new Date(parse.getTime()+MiniMediaController.seekOffset*1000);
			Logger.info("index",date.getTime()+"");
			this.owner.seekUrl=this.owner.playUrl.substring(0, index+6)+format.format(date)+this.owner.playUrl.substring(index+6+19);
		} catch (ParseException e) {
			e.printStackTrace();
			this.owner.seekUrl=this.owner.playUrl;
		}
		Logger.info("url", this.owner.seekUrl);
		this.owner.playerControl.resume();
		this.owner.playerControl.clear();
		this.owner.playerControl.openUrl(this.owner.seekUrl, this.owner.clarityIndex, 4);
		this.owner.playerControl.pause();
		this.owner.setLoading(true);
		this.owner.playerControl.prepare();
		this.owner.playPauseButton.setImageResource(R.drawable.mediacontroller_pause_button);
		
		this.owner.hideControllerDelayed(3000, false, "OnSeekBarChangeListener");
		if (this.owner.miniTimeView != null) {
			this.owner.miniTimeView.setText(this.owner.currentTimeView.getText());
			this.owner.miniTimeView.setVisibility(View.GONE);
		}
		// Cleared last, so the handler resumes refreshing only after the new stream has been
		// opened.
		this.owner.seeking = false;
		
	}
}
