/*
 * An abstraction over a media player. Callers register listeners for completion, error, buffering
 * and preparation, attach a SurfaceHolder, and open a URL with a type and start position. They
 * then drive playback and query position, duration, video size and state.
 */
package com.ng.activity.player;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public interface PlayerEngine {

	public void setPlayerListener(PlayerListener listener);

	public void setOnCompletionListener(CompletionListener listener); // 播放完成

	public void setOnErrorListener(ErrorListener listener);

	public void setOnBufferingListener(BufferingListener listener);// 缓冲

	/**
	 * PreparedHandler registers the completion and buffering listeners from inside the prepared
	 * callback, then calls prepare().
	 */
	public void setOnPreparedListener(PreparedListener listener); // 准备播放

	public void setDisplay(SurfaceHolder holder);

	public void openUrl(String url, int type, int playPosition);

	public boolean isCurrentUrl(String url);

	public PlayerState getState();

	public void play();
	public void pause();
	public void resume();
	public void release();
	public void prepare();
	public void stopPlayback();
	public long getCurrentPosition();
	public long getDuration();
	public boolean isPrepared();
	public boolean isSeekable();
	public void clear();
	public int getVideoWidth();
	public int getVideoHeight();
	public void updateSize();
	public Bitmap captureFrame();
	public boolean isFullScreen();
	public void seekTo(int i);

}
