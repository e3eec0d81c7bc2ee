/*
 * Downloads one file for a Downloader over HTTP, resuming from whatever is already on disk. The
 * constructor derives the start offset from the local file and sends it as a Range header.
 * handleResponse resets the offset to zero if the server ignores the range, then transfer writes
 * blocks into the file and reports progress. onCleanup closes the file and turns the final state
 * into a finish, pause or fail callback on the queue's listener.
 */
package com.ng.downloader.core;

import android.text.TextUtils;

import com.ng.downloader.http.HttpRequest;
import com.ng.downloader.http.HttpRequestTask;
import org.ql.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 下载一个各个文件的类. 用于消息服务和存储当前下载进度.
 */
public class FileDownloadTask extends HttpRequestTask {
    private static final String logTag = FileDownloadTask.class.getSimpleName();

    private Downloader downloader;
    /**
     * Kept as a field so onCleanup can close it however the transfer ended.
     */
    private RandomAccessFile randomAccessFile = null;

    /**
     * 消息服务用于组件获取下载进度.
     */
    protected FileDownloadTask(final Downloader downloader, final DownloadListener listener) {
        File file;
        this.downloader = downloader;
        this.listener = listener;

        file = new File(this.downloader.getFileDirectory(), this.downloader.getFileName());
        final long hasexist = file.length();
        Logger.info(logTag, "size " + downloader.getSize());
        Logger.info(logTag, "local file size " + hasexist);
        // A local file at least as long as the known size is treated as one byte short, so the
        // last byte is requested again. For example, with size 1000 a 400-byte file gives offset
        // 400, and a 1000-byte file gives 999.
        long tmpl = hasexist >= downloader.getSize() ? downloader.getSize() - 1 : hasexist;// 修正长度
        Logger.info(logTag, "local file size " + tmpl);
        // When the size is unknown (0 or -1), the previous line yields -1 or -2, which is clamped
        // here to 0 so the whole file is fetched.
        tmpl = tmpl < 0 ? 0 : tmpl;// 防止长度大都等于0时，下载不了的情况
        Logger.info(logTag, "local file size " + tmpl);
        downloader.setCurLength((int) tmpl);// 修正长度
        request = new HttpRequest(downloader.getResourceUrl(), downloader.getUUID());
        request.addHeaders(downloader.getConnProperties());// 加入头属性
        request.addHeader("Accept-Ranges", "bytes");
        // Open-ended range from the current offset, for example "bytes=400-" for offset 400.
        request.addHeader("RANGE", "bytes=" + downloader.getCurLength() + "-");
        Logger.info(logTag, "RANGE : " + request.getHeader("RANGE"));
    }

    private void transfer(final InputStream is, final RandomAccessFile file) throws IOException {
        downloader.setState(2);
        final byte[] temp = new byte[32 * 1024];
        int i;
        long lastTime = 0L;
        long nowTime = 0L;

        // Writing starts at the offset and overwrites any bytes beyond it.
        file.seek(downloader.getCurLength());

        lastTime = System.currentTimeMillis();
        // pauseDownload sets state 3 from another thread. The loop checks the state before each
        // read, so a pause takes effect after at most one more block.
        while (downloader.getState() != 3) {
            i = is.read(temp);
            if (i == -1) {
                break;
            }

            file.write(temp, 0, i);
            downloader.setCurLength(downloader.getCurLength() + i);

            nowTime = System.currentTimeMillis();
            // Progress fires at most about once per second rather than on every block.
            if (nowTime - lastTime > 1000L) {
                lastTime = nowTime;
                if (listener != null) {
                    ((DownloadListener) listener).onProgress(downloader.getUUID());
                }
            }

            Logger.verbose(logTag, getRequestTag() + "  " + downloader.getCurLength() + "/" + downloader.getSize());
        }

        Logger.info(logTag, " state " + downloader.getState());
        // Reaching end of stream counts as completion; the byte count is not compared with the
        // expected size.
        if (downloader.getState() != 3) {
            downloader.setFinished(true);
        } else {
            if (downloader.getState() == 3) {
                Logger.info(logTag, getRequestTag() + " paused");
            }
        }
    }

    /**
     * DownloadExecutor.removeTask uses this to match queued tasks by the downloader's uuid.
     */
    public final Downloader closeConnection() {
        return downloader;
    }

    @Override
    public final void handleResponse(final InputStream is, final int responseCode) throws IOException {
        Logger.info(logTag, "handleResponse -------> responseCode :" + responseCode);
        if (TextUtils.isEmpty(request.getHeader("RANGE"))) {
            // no RANGE
        } else {
            /* 断点续传 */
            if (responseCode != 206) {
                // Any status other than 206 Partial Content means the server is sending the whole
                // file, so writing restarts at offset 0.
                downloader.setCurLength(0);
            }
        }

        final File file = new File(downloader.getFileDirectory(), downloader.getFileName());
        // Mode "rws" writes file content and metadata through to storage on every write.
        randomAccessFile = new RandomAccessFile(file, "rws");
        transfer(is, randomAccessFile);
    }

    @Override
    public final void onFinish() {
        onCleanup();
    }

    @Override
    public final void onCleanup() {
        Logger.info(logTag, getRequestTag() + " " + downloader.getCurLength() + "/" + downloader.getSize());
        try {
            if (randomAccessFile != null) {
                randomAccessFile.close();
                randomAccessFile = null;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // A finished download becomes state 4 and calls onFinish. A paused one stays at 3 and
        // calls onProgress so listeners refresh. Anything else becomes 5 and calls onFail.
        if (downloader.isFinished()) {
            Logger.info(logTag, getRequestTag() + " downloader finished");
            downloader.setState(4);
            if (listener != null) {
                ((DownloadListener) listener).onFinish(downloader.getUUID());
            }
        } else if (downloader.getState() == 3) {
            Logger.info(logTag, getRequestTag() + " downloader paused");
            downloader.setState(3);
            if (listener != null) {
                ((DownloadListener) listener).onProgress(downloader.getUUID());
            }
        } else {
            Logger.info(logTag, getRequestTag() + " downloader failed");
            downloader.setState(5);
            if (listener != null) {
                ((DownloadListener) listener).onFail(downloader.getUUID());
            }
        }
    }

    @Override
    public String toString() {
        String str = "[" + logTag + "]";
        str += "downloader : " + downloader;
        return str;
    }
}
