/*
 * Shows and hides the full-screen controls through its own Handler. show and the clarity button
 * schedule message 2, which hides the panel after a delay. showController resets the time-shift
 * state and starts message 3, which reschedules itself every second. The static seekProgress is
 * shared by all instances. setControls must be called before a clarity is picked, because the pick
 * calls the stored listener.
 */
package com.ng.activity.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.ql.utils.TimeUtils;
import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

/**
 * The full-screen control bar, twin of MiniMediaController. Message 2 hides it; message 3 advances
 * the time-shift progress (seconds after startTime) every second while the player plays.
 */
public final class ControlPanel implements Handler.Callback, View.OnClickListener, DialogInterface.OnClickListener {
	/** Time-shift progress in seconds; the mini controller's seekOffset takes it over. */
	public static int seekProgress = 0;
	private final Context context;
	private final View rootView;
	/**
	 * Bound to this object's handleMessage, so messages 2 and 3 come back here on the thread that
	 * created the panel.
	 */
	private final Handler handler = new Handler(this);
	private View bottomLine;
	public ProgressBar seekBar;
	TextView currentTimeView, totalTimeView;
	private PlayerEngine player;
	private PlayerController listener;
	private List<Map<String, String>> clarityList;
	/**
	 * Starts at 11. setLayoutMode hides the bottom line for any mode above 10, such as 11, and
	 * shows it for 10 or less.
	 */
	private int layoutMode = 11;
	private boolean seekBarEnabled = true, timeShift;
	private long startTime;

	public ControlPanel(Context context, View rootView, View surfaceView) {
		this.context = context;
		this.rootView = rootView;
		this.seekBar = (ProgressBar) rootView.findViewById(R.id.mediacontroller_seekbar);
		this.currentTimeView = (TextView) rootView.findViewById(R.id.mediacontroller_time_current);
		this.totalTimeView = (TextView) rootView.findViewById(R.id.mediacontroller_time_total);
		rootView.findViewById(R.id.mediacontroller_clarity).setOnClickListener(this);
	}

	public final void setControls(PlayerEngine player, PlayerController listener) {
		this.player = player;
		this.listener = listener;
	}

	public final void setBottomLine(View line) {
		this.bottomLine = line;
	}

	public final void setTitle(String title) {
		((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
	}

	public final void setClarityList(List<Map<String, String>> clarityList) {
		this.clarityList = clarityList;
	}

	public final void setLoading(boolean loading) {
		rootView.findViewById(R.id.loading_view).setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public final void setSeekBarEnabled(boolean enabled) {
		seekBar.setEnabled(enabled);
		seekBarEnabled = enabled;
	}

	public final void setLayoutMode(int mode) {
		layoutMode = mode;
		if (bottomLine != null)
			bottomLine.setVisibility(mode > 10 ? View.GONE : View.VISIBLE);
	}

	public final int getLayoutMode() {
		return layoutMode;
	}

	/** Shows the panel and hides it after millis. */
	public final void show(int millis, boolean animated) {
		rootView.setVisibility(View.VISIBLE);
		// Removing the pending hide first restarts the delay, so repeated calls keep the panel up;
		// animated is not read.
		handler.removeMessages(2);
		handler.sendEmptyMessageDelayed(2, millis);
	}

	/** Same arguments as MiniMediaController.showController; only the time-shift ones are used here. */
	public final void showController(boolean animated, boolean inTimeShift, long startTime, String totalTimeText, int clarityIndex, String url, boolean durationKnown) {
		rootView.setVisibility(View.VISIBLE);
		this.timeShift = inTimeShift;
		this.startTime = startTime;
		// Stops any running tick. Only the time-shift branch below starts it again, so every other
		// case leaves it stopped.
		handler.removeMessages(3);
		if (!seekBarEnabled) {
			seekBar.setProgress(0);
			currentTimeView.setText(TimeUtils.formatDuration(0L));
			totalTimeView.setText(TimeUtils.formatDuration(0L));
		} else if (inTimeShift && durationKnown) {
			totalTimeView.setText(totalTimeText);
			currentTimeView.setText(TimeUtils.formatDuration(startTime * 1000));
			// Two hours in seconds, the same cap that handleMessage applies to seekProgress.
			seekBar.setMax(2 * 3600);
			seekProgress = 0;
			seekBar.setProgress(0);
			handler.sendEmptyMessageDelayed(3, 1000);
		}
	}

	public final boolean isControllerShowing() {
		return rootView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Only the hide message is removed, so a time-shift tick keeps running while the panel is
	 * hidden.
	 */
	public final void hideImmediately() {
		handler.removeMessages(2);
		rootView.setVisibility(View.INVISIBLE);
	}

	public final void dismissController() {
		hideImmediately();
	}

	public final void cancelTimer() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (msg.what == 2) {
			rootView.setVisibility(View.INVISIBLE);
		} else if (timeShift) {
			if (player != null && player.isPrepared() && seekProgress < 7200)
				seekBar.setProgress(++seekProgress);
			currentTimeView.setText(TimeUtils.formatDuration((startTime + seekProgress) * 1000));
			handler.sendEmptyMessageDelayed(3, 1000);
		}
		return true;
	}

	/** The clarity button lists the qualities; a pick plays that url. */
	@Override
	public final void onClick(View v) {
		// With fewer than two qualities, or no shared adapter, there is nothing to choose, so only
		// a toast is shown.
		if (clarityList == null || clarityList.size() < 2 || GlobalRefs.shared == null) {
			ToastUtil.show(context, "没有可选的清晰度");
			return;
		}
		new AlertDialog.Builder(context).setSingleChoiceItems(GlobalRefs.shared, GlobalRefs.shared.getSelectedPosition(), this).show();
		// Keeps the panel up for 300000 ms, which is five minutes, while the dialog is open.
		show(300000, false);
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		dialog.dismiss();
		// The shared adapter is told the new selection before playback switches to that entry's
		// url.
		GlobalRefs.shared.setSelectedPosition(position);
		GlobalRefs.shared.notifyDataSetChanged();
		listener.playUrl(clarityList.get(position).get("url"), -1);
	}
}
