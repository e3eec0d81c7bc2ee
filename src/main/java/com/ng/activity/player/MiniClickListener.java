/*
 * Handles clicks on the mini controller's three buttons: play/pause, clarity and switch player.
 * Each click reads and writes the owning MiniMediaController's fields directly. Nothing happens
 * unless a PlayerController listener has been set. Play and clarity return early with their own
 * hide delays, while the switch button falls through to the common three-second auto-hide.
 */
package com.ng.activity.player;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ql.utils.ToastUtil;
import org.ql.util.log.Logger;

import com.ng.a.sportparade.ClarityAdapter;

import smc.ng.dxtv.hq.R;

/**
 * 按键 监听
 */
final class MiniClickListener implements View.OnClickListener {
	
	final MiniMediaController owner;

	MiniClickListener(MiniMediaController miniMediaController) {
		this.owner = miniMediaController;
	}
	@Override
	public final void onClick(View v) {
		// A null listener makes every button a no-op, including the player and popup work below.
		if (this.owner.listener != null) {
			switch (v.getId()) {
			case R.id.mini_mediacontroller_play_pause:
				// A prepared player is stopped rather than paused, and the icon switches to play.
				if (this.owner.playerControl != null && this.owner.playerControl.isPrepared()) {
					this.owner.playerControl.stopPlayback();
					this.owner.playPauseButton.setImageResource(R.drawable.mediacontroller_play_button);
				} else {//开始播放 并准备
					if ( this.owner.playUrl != null) {
						// In time-shift mode the URL's begin= timestamp is moved forward by
						// seekOffset seconds, so playback restarts where the seek bar was left
						// instead of going through the listener.
						if (this.owner.positionPlayEnabled) {//退播：按进度拼出新地址并重新播放
							Logger.info("BcMiniMediaController", "newPositionPlay url is "+this.owner.playUrl);
							int index=this.owner.playUrl.indexOf("begin="); 
							String str=this.owner.playUrl.substring(index); 
							// The value runs from just after "begin=" to the first '&' that
							// follows it; indexOf on str is relative to index, hence the +index.
							String substring = this.owner.playUrl.substring(index+6, str.indexOf("&")+index);
							SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
							try {
								Date parse = format.parse(substring);
								// seekOffset is in seconds; for example an offset of 90 adds
								// 90,000 ms to the parsed time.
								Date date=new Date(parse.getTime()+MiniMediaController.seekOffset*1000);
								Logger.info("index",date.getTime()+"");
								// The format always prints 19 characters, so index+6+19 skips
								// exactly the old timestamp when it had that same length.
								this.owner.seekUrl=this.owner.playUrl.substring(0, index+6)+format.format(date)+this.owner.playUrl.substring(index+6+19);
							} catch (ParseException e) {
								e.printStackTrace();
								// If the timestamp cannot be parsed, the unchanged URL is
								// replayed.
								this.owner.seekUrl=this.owner.playUrl;
							}
							Logger.info("url", this.owner.seekUrl);
							// Same reopen sequence as MiniSeekBarListener.onStopTrackingTouch;
							// setLoading shows the spinner and keeps the controller up while the
							// new stream prepares.
							this.owner.playerControl.resume();
							this.owner.playerControl.clear();
							this.owner.playerControl.openUrl(this.owner.seekUrl, this.owner.clarityIndex, 4);
							this.owner.playerControl.pause();
							this.owner.setLoading(true);
							this.owner.playerControl.prepare();
							this.owner.playPauseButton.setImageResource(R.drawable.mediacontroller_pause_button);
						} else{
							this.owner.listener.onPlayButtonClick(v);
							
						}
					}else{
						this.owner.listener.onPlayButtonClick(v);
					}
				}
				
				return;
			case R.id.mini_mediacontroller_clarity:

				// A list with zero or one entry only shows a toast; a null list skips both
				// branches and just refreshes the hide delay.
				if (this.owner.clarityList != null && this.owner.clarityList.size() < 2) {
					
					ToastUtil.show(this.owner.context, "没有可选的清晰度");
					
				} else {

					if (this.owner.clarityList != null) {
						// The popup and its list are built once and reused; later clicks only
						// restyle and reposition it.
						if (this.owner.popupWindow == null) {
							
							this.owner.popupView = ((LayoutInflater) this.owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
										.inflate(R.layout.popupwindow, null);//加载 清晰度 浮动层
							
							ListView mVolumeListView = (ListView) this.owner.popupView.findViewById(R.id.lv);//浮动层查找列表
							
							// The adapter is static and shared; if setClarityList already created
							// it, its existing contents are kept here.
							if (MiniMediaController.shared == null) {
								MiniMediaController.shared = new ClarityAdapter(this.owner.context);
								MiniMediaController.shared.setResources(this.owner.clarityList);//设置清晰度资源，
							}
							mVolumeListView.setAdapter(MiniMediaController.shared);//对listview 设置适配器
							mVolumeListView.setFocusableInTouchMode(true);
							mVolumeListView.setFocusable(true);
							mVolumeListView.setOnItemClickListener(this.owner.itemClickListener);//按键事件管理
							this.owner.popupWindow = new PopupWindow(this.owner.popupView, this.owner.context.getResources().getDimensionPixelOffset(R.dimen.mini_popupwindow_width), this.owner.context.getResources().getDimensionPixelOffset(R.dimen.mini_popupwindow_height));
						}
						this.owner.popupWindow.setBackgroundDrawable(this.owner.context.getResources().getDrawable(R.drawable.popup_bg));//设置背景
						this.owner.popupWindow.setFocusable(true);
						this.owner.popupWindow.setOutsideTouchable(false);
						this.owner.popupWindow.update();

						int[] location = new int[2];
						// Example: a button at x=100 that is 40 px wide, with a popup 200 px wide,
						// gives x = 100 - 100 + 20 = 20, and the popup's bottom edge sits at the
						// button's top.
						v.getLocationOnScreen(location);
						//在按钮上方居中显示清晰度弹出列表
						this.owner.popupWindow.showAtLocation(this.owner.popupView, Gravity.NO_GRAVITY, 
								location[0] - (this.owner.popupWindow.getWidth() / 2) + (v.getWidth()/2), location[1] - this.owner.popupWindow.getHeight());
						
					}
				}
				this.owner.hideControllerDelayed(300000, false, "clarityButtonListener");//5分钟不自动隐藏UI
				return;

			case R.id.mini_mediacontroller_switch_player:
				this.owner.listener.onSwitchPlayerButtonClick(v);//启动大图
				// The current mini progress is handed over through a static field only when the
				// stream is seekable.
				if (this.owner.playerControl.isSeekable()) {
					ControlPanel.seekProgress = this.owner.seekBar.getProgress();//将迷你的进度条传入大图中
				}
				break;
			}
			// Only the switch-player case reaches here; the other two cases return with their own
			// delays.
			this.owner.hideControllerDelayed(3000, false, "mButtonListener");
		}
	}
}
