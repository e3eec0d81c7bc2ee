/*
 * Drives the page lifecycle of the shared web browser activity. It shows a touch-blocking loading
 * mask while a page loads and a no-data mask when loading fails, and it handles every followed
 * link itself. Flags on BaseWebBrowserActivity (hasError, ready, webDisabled, loadingActive) link
 * it with ProgressWebChromeClient and ReloadTouchListener.
 */
package com.ng.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ng.feeflag.AppUtils;
import com.ng.account.PlayerManager;
import com.ng.downloader.core.UpdateService;

import smc.ng.dxtv.hq.R;

final class BaseWebViewClient extends WebViewClient {

    BaseWebViewClient(final BaseWebBrowserActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onPageFinished(final WebView view_, final String url_) {
        if (activity.maskLoading != null) {
            activity.maskLoading.setVisibility(View.GONE);
        }
        super.onPageFinished(view_, url_);
    }

    @Override
    public void onPageStarted(final WebView view_, final String url_, final Bitmap favicon_) {
        // In webDisabled mode the title is cleared at each page start;
        // ProgressWebChromeClient.onReceivedTitle fills it in again later.
        if (activity.webDisabled) {
            activity.setTitle("");
        }
        // The mask appears only when loading is enabled. Its listener consumes touches until
        // onPageFinished hides it.
        if (activity.loadingActive && activity.maskLoading != null) {
            activity.maskLoading.setVisibility(View.VISIBLE);
            activity.maskLoading.setOnTouchListener(new ConsumeTouchListener(this));
        }
        super.onPageStarted(view_, url_, favicon_);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        final View errMask = activity.findViewById(R.id.mask_nodata);
        // hasError stays set until a link is followed or the reload view is touched, and while set
        // it stops page titles from replacing the cleared title.
        activity.hasError = true;
        if (errMask != null) {
            errMask.setVisibility(View.VISIBLE);
            activity.setTitle("");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        activity.hasError = false;
        Log.i("123", url);
        // A set ready flag swallows exactly one URL: the flag is cleared and nothing loads, so the
        // URL after it goes through the normal branches.
        if (activity.ready) {
            activity.ready = false;
        } else if (url.indexOf("http://videoplayer") >= 0) {
            try {
                final String strtemp = url.substring(url.indexOf("type="));
                final String type = strtemp.substring(5, strtemp.indexOf("&"));
                final String id = strtemp.substring(strtemp.indexOf("id=") + 3);
                Log.i("123", "type= " + type + "id= " + id);
                if ("pic".equals(type)) {
                    PlayerManager.openContent(activity.context, 5, Integer.parseInt(id), 0);
                } else if ("video".equals(type)) {
                    PlayerManager.openContent(activity.context, 1, Integer.parseInt(id), 0);
                }
            } catch (final IndexOutOfBoundsException e) {
                Log.w("123", url, e);
            } catch (final NumberFormatException e) {
                Log.w("123", url, e);
            }
            activity.ready = true;
        } else if (url.endsWith(".apk") || url.endsWith(".APK")) {
            final String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) { //判断能否读写
                Toast.makeText(activity, "请插入SD卡", Toast.LENGTH_LONG).show();
            } else {
                // loadCount is read and then incremented, so each download started here gets its
                // own notification id.
                final Intent intent = new Intent(activity, UpdateService.class);
                intent.putExtra("url", url);
                intent.putExtra("notification_id", AppUtils.loadCount++);
                activity.startService(intent);
                activity.ready = true;
            }
        } else {
            // Because this method always returns true, the WebView never loads a URL on its own,
            // so an ordinary link has to be loaded here.
            view.loadUrl(url);
        }
        return true;
    }

    private final BaseWebBrowserActivity activity;
}
