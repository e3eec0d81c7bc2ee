/*
 * Implements PlayerEngine on the Vitamio MediaPlayer. openUrl swaps in the local file of a
 * finished download, adds query parameters to any URL containing a colon, and sets the data
 * source. The listener adapters then fill in the prepared, ready, seeking and buffering flags, the
 * video size and the timestamps that the getters read; app-level listeners are wrapped so these
 * fields update before the callbacks. The control methods map onto MediaPlayer calls as pause() →
 * prepareAsync, prepare() → start, stopPlayback() → pause, resume() → stop, clear() → reset and
 * release() → release, and callers must order calls by this mapping.
 */
package com.ng.activity.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.ng.downloader.core.Downloader;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.jalnefen.pms.core.pojo.UserInfo;

import io.vov.vitamio.MediaPlayer;

import java.io.File;
import java.util.Date;

import com.jalnefen.pms.core.pojo.ClientInfo;
import org.ql.util.StringUtils;
import org.ql.util.log.Logger;
import org.ql.utils.http.NetworkUtils;

public final class VitamioPlayer extends BasePlayer {

    /**
     * Position that getCurrentPosition reports while a seek is pending.
     */
    private long seekTarget;
    MediaPlayer mediaPlayer;
    /**
     * Last requested seek position in ms; only read for logging.
     */
    private long lastSeekTime = 0;

    /**
     * Set by VideoSizeListener once a size arrives; until then positions read as 0 and isSeekable
     * is false.
     */
    boolean ready;
    int videoWidth;
    int videoHeight;

    /**
     * Set by PreparedListener3; getDuration returns 0 until then.
     */
    boolean prepared;
    boolean seeking;
    boolean buffering;

    PlayerListener positionListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
    /**
     * -1 means no buffering update has arrived yet; BufferingUpdateListener compares against it so
     * it logs only changes.
     */
    int bufferPercent = -1;

    public VitamioPlayer(Context context) {
        super();
        this.mediaPlayer = new MediaPlayer(context);
        this.mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setBufferSize(256 * 1024);

        // set listeners
        this.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        this.mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        this.context = context;
    }

    @Override
    public final void seekTo(int msec) {
        // seeking stays true until SeekCompleteListener clears it. Until then getCurrentPosition
        // reports seekTarget.
        seeking = true;
        seekTarget = msec;
        lastSeekTime = msec;
        // Playback is paused before seeking; InfoListener restarts it when buffering ends while
        // seeking is set.
        mediaPlayer.pause();
        mediaPlayer.seekTo(msec);
    }

    @Override
    public final void setDisplay(SurfaceHolder sh) {
        this.mediaPlayer.setDisplay(sh);
    }

    @Override
    public final void setPlayerListener(PlayerListener listener) {
        positionListener = listener;
    }

    @Override
    public final void setOnCompletionListener(CompletionListener listener) {
        // A null listener removes the completion callback. The error listener is wrapped even when
        // null, and a null buffering or prepared listener leaves the one already installed.
        if (listener != null)
            mediaPlayer.setOnCompletionListener(new CompletionListener3(this,
                    listener));
        else
            mediaPlayer.setOnCompletionListener(null);
    }

    @Override
    public final void setOnErrorListener(ErrorListener listener) {
        mediaPlayer.setOnErrorListener(new ErrorListener3(this, listener));
    }

    @Override
    public final void setOnBufferingListener(BufferingListener listener) {
        if (listener != null)
            mediaPlayer.setOnInfoListener(new InfoListener(this, listener));
    }

    @Override
    public final void setOnPreparedListener(PreparedListener listener) {
        if (listener != null)
            mediaPlayer.setOnPreparedListener(new PreparedListener3(this,
                    listener));
    }

    @Override
    public final void openUrl(String urlString, int channelId, int contentType) {
        // A null URL is ignored, keeping the url, channel, content type and startTime from the
        // previous call.
        if (urlString == null)
            return;
        seeking = false;

        super.openUrl(urlString, channelId, contentType);

        // startTime marks the start of this playback for BasePlayer.play's report; a new value
        // also allows that report to run again.
        this.startTime = new Date(System.currentTimeMillis());

        Downloader downloader = DownloadTaskDao.getInstance().findFinishedTask(urlString);

        // A completed download of the same URL is played from its local file, while the stored url
        // keeps the remote address, so isCurrentUrl still matches it.
        if (downloader != null) {
            urlString = new File(downloader.getFileDirectory(), downloader.getFileName()).getAbsolutePath();
        }

        if (urlString.indexOf(":") != -1) {
            // sec is a hash of the URL before any other parameter is added, so moving this append
            // would change its value.
            urlString = StringUtils.appendParam(urlString, "sec", AppUtils.hashFileName(urlString));
            int platformId = 54;
            urlString = StringUtils.appendParam(urlString, "portalId", platformId);
            // 内容类型
            if (contentType == 2 || contentType == 12) {
                // Only the local copy changes: 2 and 12 go into the URL as 1, while BasePlayer
                // keeps the original value passed to super.openUrl above.
                contentType = 1;
            }
            urlString = StringUtils.appendParam(urlString, "contentType", contentType);
            // 频道ID
            urlString = StringUtils.appendParam(urlString, "pid", channelId);
            // 网络类别
            String nettype = NetworkUtils.getNetworkType(this.context);
            urlString = StringUtils.appendParam(urlString, "nettype", nettype);
            urlString = StringUtils.appendParam(urlString, "uac", "android");
            urlString = StringUtils.appendParam(urlString, "rid", ClientInfo.rid);
            UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
            if (userInfo != null) {
                urlString = StringUtils.appendParam(urlString, "uid", userInfo.getAccount());
                String mobilePhone;
                // Uses the account name when the phone number is empty and the account type is 2;
                // otherwise it uses the stored phone number as it is.
                if (TextUtils.isEmpty(userInfo.getMobilePhone()) && userInfo.getAccountType() == 2) {
                    mobilePhone = userInfo.getAccount();
                } else {
                    mobilePhone = userInfo.getMobilePhone();
                }
                urlString = StringUtils.appendParam(urlString, "mobilePhone", mobilePhone);
            }
            // A literal [msisdn] placeholder, if present, is replaced by "9" followed by the
            // current time in milliseconds.
            if (urlString.indexOf("[msisdn]") != -1) {
                String msisdn = "9" + System.currentTimeMillis();
                urlString = urlString.replace("[msisdn]", msisdn);
            }
        }
        Logger.log("最终播放 -->" + urlString);
        try {
            // The flags are cleared before setDataSource so that stale prepared and ready state
            // from the previous URL is not read; a failure here is only printed and not reported
            // to callers.
            prepared = false;
            ready = false;
            mediaPlayer.setDataSource(urlString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean isCurrentUrl(String url) {
        // Matches by prefix against the stored remote URL, so a longer URL with extra parameters
        // still counts; the result is false when either value is empty.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(this.url))
            return false;
        return url.startsWith(this.url);
    }

    @Override
    public final void pause() {
        // super.pause() stamps a new startTime before prepareAsync begins, which opens a fresh
        // report window.
        super.pause();
        mediaPlayer.prepareAsync();
    }

    @Override
    public final void resume() {
        // super.resume() runs play(), so the log entry is written before the player stops.
        super.resume();
        state = PlayerState.STOP;
        mediaPlayer.stop();
    }

    @Override
    public final void release() {
        // The play report is attempted before the media player is released.
        super.release();
        mediaPlayer.release();
    }

    @Override
    public final void prepare() {
        this.state = PlayerState.PLAYING;
        mediaPlayer.start();
    }

    @Override
    public final void stopPlayback() {
        this.state = PlayerState.PAUSED;
        mediaPlayer.pause();
    }

    @Override
    public final long getDuration() {
        // Returns 0 until PreparedListener3 has set prepared; an exception from the media player
        // also yields 0.
        if (mediaPlayer == null || !prepared)
            return 0;
        long result = 0;
        try {
            result = mediaPlayer.getDuration();
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    public final long getCurrentPosition() {
        // While PAUSED, as set by stopPlayback, the raw position is returned even during a seek.
        // Otherwise the result is 0 until ready, and the pending seekTarget while seeking.
        if (state == PlayerState.PAUSED)
            return mediaPlayer.getCurrentPosition();
        if (ready) {
            if (seeking) {
                Logger.log("信息", "lockSeek time = " + StringUtils.formatTime(mediaPlayer.getCurrentPosition())
                        + " nowTime = " + StringUtils.formatTime(this.lastSeekTime));
                return seekTarget;
            }
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public final boolean isPrepared() {
        // True only when ready is set and the media player is playing.
        return mediaPlayer != null && ready ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public final boolean isSeekable() {
        return ready;
    }

    @Override
    public final void clear() {
        this.state = PlayerState.IDLE;
        this.url = null;
        // Resets the media player so a new setDataSource can follow, and returns the state to
        // IDLE.
        mediaPlayer.reset();
    }

    @Override
    public final int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public final int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public final void updateSize() {

    }

    @Override
    public final Bitmap captureFrame() {
        return this.mediaPlayer.getCurrentFrame();
    }

    @Override
    public final boolean isFullScreen() {
        // Reports whether the media player is buffering; false if mediaPlayer is null.
        return mediaPlayer != null ? mediaPlayer.isBuffering() : false;
    }

}
