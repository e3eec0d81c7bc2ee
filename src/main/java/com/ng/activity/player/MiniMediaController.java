/*
 * Drives the mini player's control overlay: play/pause, clarity and switch-player buttons, a seek
 * bar with time labels, a loading indicator and show/hide animations. The constructor binds views
 * and hands itself to small listener classes, which read and write its package-private fields
 * directly. Timed behaviour runs through MiniHandler messages (1 show, 2 hide, 3 progress refresh)
 * and a Timer running PlayProgressTask. setControls must be called before the playback controls
 * work, and setClarityList before the clarity button has choices. In time-shift mode the seek bar
 * counts seconds from startTime, and seeking rebuilds the play URL from that offset.
 */
package com.ng.activity.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.ql.utils.TimeUtils;
import org.ql.util.log.Logger;

import com.ng.a.sportparade.ClarityAdapter;

import smc.ng.dxtv.hq.R;

/**
 * 播放控制器
 */
public final class MiniMediaController extends GlobalRefs {
	private RelativeLayout.LayoutParams videoLayoutParams;
	/**
	 * 手势控制
	 */
	GestureDetector gestureDetector;

	/**
	 * 当前页面的主要view
	 */
	View rootView;
	
	/**
	 * 切换清晰度的popupwindow
	 */
	PopupWindow popupWindow;

	/**
	 * 播放控制
	 */
	PlayerEngine playerControl;
	/**
	 * 界面控制
	 */
	PlayerController listener;
	
	/**
	 * 加载的layout（即 popupwindow.xml 加载到 popupWindow）
	 */
	View popupView;
	/**
	 * 总页面的context
	 */
	Context context;

	/**
	 * 清晰度列表
	 */
	List<Map<String, String>> clarityList;

	// 退播 控制进度条
	/**
	 * 控制进度条和超时的拖动快进快退模式
	 */
	boolean seekBarEnabled = true;
	/**
	 * 是否是时移，退播
	 */
	boolean positionPlayEnabled = false;
	/**
	 * Set only through showController; hideControllerDelayed passes false so that its re-show does
	 * not restart the time-shift progress.
	 */
	boolean durationKnown = false;
	/**
	 * 节目开始时间（退播）
	 */
	long startTime = -1;
	/**
	 * 节目总时长
	 */
	String totalTimeText = null;
	/**
	 * 播放清晰度
	 */
	int clarityIndex = 1;
	/**
	 * 播放地址
	 */
	String playUrl;
	/**
	 * 定时器，更新seekBar->进度
	 */
	private PlayProgressTask progressTask;
	/**
	 * 当前时间
	 */
	TextView currentTimeView;
	/**
	 * 总时长
	 */
	TextView totalTimeView;
	/**
	 * 拖动进度条时进度
	 */
	public static int seekOffset = 0;
	/**
	 * True while the user drags the seek bar; MiniHandler skips its progress refresh meanwhile.
	 */
	boolean seeking;
	/**
	 * 拖动播放，播放的地址。在退播或hls时移播放时需要拖动播放
	 */
	String seekUrl=null;
	
	/**
	 * 选中的index
	 */
	private int selectedIndex;
	
	/**
	 * 切换播放器
	 */
	public ImageButton  switchPlayerButton;
	/**
	 *  播放 暂停
	 */
	public ImageButton  playPauseButton;
	/**
	 * 切换播放清晰度
	 */
	public ImageButton  clarityButton;

	/**
	 * 进度条
	 */
	ProgressBar seekBar;
	TextView miniTimeView;//拖动时显示的时间
	private AudioManager audioManager;
	
	private Animation hideBottomAnim;
	private Animation showBottomAnim;
	private Animation hideSeekBarAnim;
	private Animation showSeekBarAnim;
	/**
	 * 加载动画
	 */
	private Animation loadingAnim;
	/**
	 * 相关触屏  按钮  事件监听接口
	 */
	private View.OnTouchListener touchListener = new MiniTouchListener(this); 
	
	private View.OnClickListener  clickListener = new MiniClickListener(this);
	
	private SeekBar.OnSeekBarChangeListener   seekBarListener = new MiniSeekBarListener(this);
	
	/**
	 * 清晰度列表点击
	 */
	AdapterView.OnItemClickListener itemClickListener = new MiniItemClickListener(this);
	
	/**
	 * Posts messages 2 (hide) and 3 (progress refresh) and receives them on the creating thread.
	 */
	private Handler handler;
	/**
	 * Runs PlayProgressTask once per second in time-shift mode; after cancelTimer it cannot
	 * schedule again.
	 */
	private Timer timer;

	
	/**
	 * rootView must contain every view id looked up below; the seek bar only gets a change
	 * listener when it is a SeekBar.
	 */
	public MiniMediaController(Context  context , View rootView) {
		this.context = context;
		this.rootView   = rootView;
		this.rootView.setOnTouchListener(touchListener);
		this.handler = new MiniHandler(this);
		
		this.playPauseButton  = (ImageButton) this.rootView.findViewById(R.id.mini_mediacontroller_play_pause);
		this.switchPlayerButton   = (ImageButton) this.rootView.findViewById(R.id.mini_mediacontroller_switch_player);
		this.clarityButton  = (ImageButton) this.rootView.findViewById(R.id.mini_mediacontroller_clarity);

		// buttons
		this.playPauseButton.setOnClickListener(clickListener);
		this.switchPlayerButton.setOnClickListener(clickListener);
		this.clarityButton.setOnClickListener(clickListener);

		// seekBar
		this.seekBar = (ProgressBar) this.rootView.findViewById(R.id.mediacontroller_seekbar);
		if (this.seekBar != null && seekBar instanceof SeekBar) {
			((SeekBar)this.seekBar).setOnSeekBarChangeListener(seekBarListener);
		}
		
		this.totalTimeView = (TextView) this.rootView.findViewById(R.id.mediacontroller_time_total);
		this.currentTimeView = (TextView) this.rootView.findViewById(R.id.mediacontroller_time_current);
		this.miniTimeView = (TextView) this.rootView.findViewById(R.id.showTvTime_mini);
		
        this.videoLayoutParams = new RelativeLayout.LayoutParams(rootView.findViewById(R.id.rl_mini_videoview).getWidth(),rootView.findViewById(R.id.rl_mini_videoview).getHeight());

        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		this.hideBottomAnim = AnimationUtils.loadAnimation(context, R.anim.media_control_alpha_out);
		// Only the bottom fade-out has a listener, which makes rootView invisible when it ends.
		this.hideBottomAnim.setAnimationListener(new MiniAnimationListener(this));
		this.showBottomAnim = AnimationUtils.loadAnimation(context, R.anim.media_control_alpha_in);
		this.hideSeekBarAnim = AnimationUtils.loadAnimation(context, R.anim.media_control_translate_out);
		this.showSeekBarAnim = AnimationUtils.loadAnimation(context, R.anim.media_control_translate_in);
		this.loadingAnim = AnimationUtils.loadAnimation(context, R.anim.player_loading);
		// Linear interpolation keeps the loading animation at a steady rate.
		this.loadingAnim.setInterpolator(new LinearInterpolator());
		this.gestureDetector = new GestureDetector(context, new MiniGestureListener(this));
		this.timer = new Timer();
	}
	
	public final void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	/**
	 * 显示控制条，并在指定时间后隐藏
	 */
	public final void hideControllerDelayed(int millis, boolean instantly, String tag) {
		// Reset so the re-show below never enters the time-shift branch that restarts the progress
		// timer.
		durationKnown = false;
		showController(instantly, positionPlayEnabled, this.startTime, this.totalTimeText, this.clarityIndex, this.playUrl, false);
		Logger.debug("hide delayed -->" + (millis / 1000) + "s"+ "   call at" + tag);
		// Removing pending hides first means only the most recent delay takes effect.
		this.handler.removeMessages(2);
		this.handler.sendEmptyMessageDelayed(2, millis);
	}

	/**
	 * Click and gesture handling do nothing while listener is null, and the progress refresh needs
	 * playerControl, so this must run before the controls are useful.
	 */
	public final void setControls(PlayerEngine player, PlayerController listener) {
		this.listener 		= listener;
		this.playerControl 	= player;
	}
	
	/**
	 * 设置清晰度列表
	 */
	public final void setClarityList(List<Map<String, String>> clarityList) {
		// The list is kept by reference; its order must match the adapter rows, since clicks index
		// it by position.
		this.clarityList = clarityList;
		// The clarity adapter is a static shared field. It is created once with the application
		// context and then only refilled.
		if (MiniMediaController.shared == null) {
			MiniMediaController.shared = new ClarityAdapter(this.context.getApplicationContext());
		}
		MiniMediaController.shared.setResources(clarityList);
		MiniMediaController.shared.notifyDataSetChanged();
	}

	/**
	 * 显示/隐藏播放加载动画
	 */
	public final void setLoading(boolean isLoading) {
		// Both branches reset the hide delay to 30,000,000 ms (over eight hours), so the
		// controller stays up until something else reschedules the hide.
		if (isLoading) {
			this.rootView.findViewById(R.id.loading_view_mini).setVisibility(View.VISIBLE);
			this.rootView.findViewById(R.id.loading_view_mini).startAnimation(this.loadingAnim);
			this.hideControllerDelayed(30000000, false, "showPlayerLoadding");
		} else {
			this.rootView.findViewById(R.id.loading_view_mini).clearAnimation();
			this.rootView.findViewById(R.id.loading_view_mini).setVisibility(View.GONE);
			this.hideControllerDelayed(30000000, false, "showPlayerLoadding");
		}
	}

	/**
	 * 初始显示控制条.是否是退播，退播的起始时间，节目的时长
	 */
	public final void showController(boolean animated, boolean inTimeShiftList, long startTime, String totalTimeText, int clarityIndex, String url, boolean durationKnown) {
		// Stores every argument first, so MiniHandler message 1 and hideControllerDelayed can
		// re-show with the same state.
		this.positionPlayEnabled = inTimeShiftList;
		this.startTime = startTime;
		this.totalTimeText = totalTimeText;
		this.clarityIndex = clarityIndex;
		this.durationKnown = durationKnown;
		this.playUrl = url;
		if (this.rootView.getVisibility() != View.VISIBLE) {//已经显示，则不做动画
			this.rootView.setVisibility(View.VISIBLE);
			if (animated) {
				this.rootView.findViewById(R.id.lybottom).startAnimation(this.showBottomAnim);
				this.rootView.findViewById(R.id.rl_seekbar).startAnimation(this.showSeekBarAnim);
			}
		}
		// Without a player only visibility changes; the seek bar, times and clarity icon are left
		// as they were.
		if (this.playerControl != null) {
			if (this.seekBarEnabled) {
				// Removing pending refreshes first keeps a single message-3 loop running.
				this.handler.removeMessages(3);
				this.handler.sendEmptyMessage(3);//重新开始刷新进度
				// Only a call with both flags true resets the bar to zero and restarts the
				// per-second task.
				if (inTimeShiftList && durationKnown ) {//退播
					this.totalTimeView.setText(totalTimeText);
					this.currentTimeView.setText(new StringBuilder()
					.append(String.format("%02d", startTime / 3600)).append(":")
					.append(String.format("%02d", (startTime % 3600) /60)).append(":")
					.append(String.format("%02d", startTime % 60)).toString());
					
					this.seekBar.setMax(2 * 3600);
					//进度以秒计，最长两小时
					MiniMediaController.seekOffset = 0;
					this.seekBar.setProgress(0);
					// Cancelling the old task before scheduling a new one keeps one task running.
					if (timer != null) {
						if (progressTask != null) {
							progressTask.cancel();
						}
					}

					progressTask = new PlayProgressTask(this);
					timer.schedule(progressTask, 0, 1000);//每秒一次
					
				}

			} else {
				// With seeking disabled, the bar and both labels are zeroed and the progress task
				// is stopped.
				this.seekBar.setProgress(0);
				if (progressTask != null) {
					progressTask.cancel();
				}
				this.totalTimeView.setText(TimeUtils.formatDuration(0L));
				this.currentTimeView.setText(TimeUtils.formatDuration(0L));
			}

			this.updateClarityIcon();
		}
	}
	
	public final boolean isControllerShowing() {
		return this.rootView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * 按当前清晰度更新清晰度按钮图标
	 */
	public final void updateClarityIcon() {
		
		// The icon follows the shared adapter's selected row, so it needs both the adapter and a
		// non-empty list, and that row must lie within clarityList.
		if (MiniMediaController.shared != null
			&& this.clarityList != null
			&& this.clarityList.size() > 0) {
			
			String name = this.clarityList.get(MiniMediaController.shared.getSelectedPosition()).get("name");
			// Names other than these four leave the icon unchanged.
			if (name.equals("高清")) {
				this.clarityButton.setImageResource(R.drawable.mediacontrollor_clarity_gq_mini_button);
			} else if (name.equals("标清")) {
				this.clarityButton.setImageResource(R.drawable.mediacontrollor_clarity_bq_mini_button);
			} else if (name.equals("流畅")) {
				this.clarityButton.setImageResource(R.drawable.mediacontrollor_clarity_lc_mini_button);
			} else if (name.equals("超清")) {
				this.clarityButton.setImageResource(R.drawable.mediacontrollor_clarity_cq_mini_button);
			}
			Logger.debug("adapter.getSelectPosition()-->" + MiniMediaController.shared.getSelectedPosition() + "  " + name);
		}
	}

	/**
	 * 隐藏控制条
	 */
	public final void hideController(boolean animated) {
		if (this.popupWindow != null && this.popupWindow.isShowing()) {//关闭清晰度浮动层
			this.popupWindow.dismiss();
		}
		// Hiding happens only when the stream is prepared and seekable, or when an animated hide
		// is forced; otherwise another hide is tried 9 seconds later, repeating until one
		// condition holds.
		if (this.playerControl != null) {
			if ((this.playerControl.isPrepared() 
			  && this.playerControl.isSeekable())
			  || animated) {
				// Stopping message 3 halts the progress refresh while hidden; showController
				// restarts it.
				this.handler.removeMessages(3);
				this.rootView.findViewById(R.id.lybottom).startAnimation(this.hideBottomAnim);
				this.rootView.findViewById(R.id.rl_seekbar).startAnimation(this.hideSeekBarAnim);
			} else { 
				this.handler.sendEmptyMessageDelayed(2, 9000);
				
			}
		}
	}
	
	/**
	 * 关闭浮动层
	 */
	public final void dismissPopup() {
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
	}

	/**
	 * 设置进度条是否可用
	 */
	public final void setSeekBarEnabled(boolean seekEnabled) {
		// The flag is also read by MiniHandler and showController to decide whether progress is
		// refreshed.
		this.seekBar.setEnabled(seekEnabled);
		this.seekBarEnabled = seekEnabled;
	}

	/**
	 * 立即隐藏控制条
	 */
	public final void hideImmediately() {
		// Drops any pending delayed hide before the forced animated hide, so it cannot fire again
		// later.
		this.handler.removeMessages(2);
		this.hideController(true);
	}

	/**
	 * 隐藏控制条
	 */
	public final void dismissController() {
		// Same as hideImmediately.
		this.hideImmediately();
	}
	
	/**
	 * 取消timer
	 */
	public final void cancelTimer(){
		// Stops the Timer for good; call it only when the controller is no longer used, since
		// showController's time-shift branch schedules on it.
		if(timer!=null){
			this.timer.cancel();
		}
	}

	/**
	 * 返回选中的index
	 */
	public final int getSelectedIndex() {
		// Returns only what setSelectedIndex stored; the clarity selection itself lives in the
		// shared adapter.
		return this.selectedIndex;
	}

	
}
