/*
 * Keeps the fragment's uploadManager in step with the bound service. On connect it stores the
 * binder and calls refreshList(); on disconnect it clears the field, so click handlers stop
 * sending commands.
 */
package com.ng.activity.player.fragments;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ng.upload.core.UploadBinder;

final class UploadServiceConnection implements ServiceConnection {
    final UploadFragment fragment;

    UploadServiceConnection(UploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.fragment.uploadManager = (UploadBinder) service;
        this.fragment.uploadManager.refreshList();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.fragment.uploadManager = null;
    }
}
