/*
 * Adds per-uuid progress, finish and fail callbacks to the http download listener contract.
 */
package com.ng.downloader.core;


public interface DownloadListener extends com.ng.downloader.http.DownloadListener {
    void onProgress(String uuid);

    void onFinish(String uuid);

    void onFail(String uuid);
}
