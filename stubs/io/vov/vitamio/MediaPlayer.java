/* Stand-in for the video player SDK's player: decodes nothing; reports size, prepared, seeks and completion on the main looper, its position running with the clock while it plays. */
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 703;
	/**
	 * Every source reports this fixed 60-second length, unlike Vitamio, where getDuration gives
	 * the loaded media's length.
	 */
	private static final long DURATION = 60000;

	/** The data source last set on any player, for tests. */
	public static String lastDataSource;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String source;
	private boolean playing;
	private long position, startedAt;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnSeekCompleteListener seekListener;
	private OnVideoSizeChangedListener sizeListener;
	private OnInfoListener infoListener;

	private final Runnable completion = new Runnable() {
		public void run() {
			pause();
			if (completionListener != null)
				completionListener.onCompletion(MediaPlayer.this);
		}
	};

	public MediaPlayer(Context context) {
	}

	public void setDataSource(String path) {
		source = path;
		lastDataSource = path;
	}

	public void prepareAsync() {
		handler.post(new Runnable() {
			public void run() {
				if (source == null)
					return;
				if (sizeListener != null)
					sizeListener.onVideoSizeChanged(MediaPlayer.this, 320, 240);
				if (preparedListener != null)
					preparedListener.onPrepared(MediaPlayer.this);
				if (bufferingListener != null)
					bufferingListener.onBufferingUpdate(MediaPlayer.this, 100);
			}
		});
	}

	public void start() {
		if (playing || source == null)
			return;
		playing = true;
		startedAt = SystemClock.uptimeMillis();
		handler.postDelayed(completion, DURATION - position);
	}

	public void pause() {
		position = getCurrentPosition();
		playing = false;
		handler.removeCallbacks(completion);
	}

	public void stop() {
		pause();
		position = 0;
	}

	public void reset() {
		stop();
		source = null;
	}

	public void release() {
		reset();
		handler.removeCallbacksAndMessages(null);
	}

	public void seekTo(long msec) {
		boolean wasPlaying = playing;
		pause();
		position = Math.max(0, Math.min(msec, DURATION));
		if (wasPlaying)
			start();
		handler.post(new Runnable() {
			public void run() {
				if (infoListener != null) {
					infoListener.onInfo(MediaPlayer.this, MEDIA_INFO_BUFFERING_START, 0);
					infoListener.onInfo(MediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
				}
				if (seekListener != null)
					seekListener.onSeekComplete(MediaPlayer.this);
			}
		});
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isBuffering() {
		return false;
	}

	public long getCurrentPosition() {
		return playing ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
	}

	public long getDuration() {
		return DURATION;
	}

	public Bitmap getCurrentFrame() {
		// This always returns null here, while Vitamio returns the current video frame.
		return null;
	}

	public void setDisplay(SurfaceHolder holder) {
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
	}

	public void setBufferSize(long size) {
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	/**
	 * The listener is dropped here, so no error ever reaches the app, unlike the real player.
	 */
	public void setOnErrorListener(OnErrorListener l) {
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		seekListener = l;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
		sizeListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}
}
