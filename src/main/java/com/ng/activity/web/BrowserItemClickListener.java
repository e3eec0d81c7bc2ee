/*
 * Opens the owning dialog's URI in the one activity chosen from the list, then finishes the
 * dialog.
 */
package com.ng.activity.web;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

final class BrowserItemClickListener implements View.OnClickListener {

    BrowserItemClickListener(BrowserAppAdapter adapter_, ResolveInfo info_) {
        adapter = adapter_;
        info = info_;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(adapter.dialog.uri);
        // Setting both package and class name makes the intent explicit, so only the chosen
        // activity receives it.
        intent.setClassName(info.activityInfo.packageName,
                info.activityInfo.name);
        adapter.dialog.startActivity(intent);
        adapter.dialog.finish();
    }

    final BrowserAppAdapter adapter;
    private final ResolveInfo info;
}
