package com.ng.downloader.core;

import com.ng.downloader.http.RequestListener;

public interface DownloadListener extends RequestListener {
    void onProgress(String uuid);

    void onFinish(String uuid);

    void onFail(String uuid);
}
