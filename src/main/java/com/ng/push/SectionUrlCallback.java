/*
 * Opens a fetched section's URL with a system ACTION_VIEW intent, or shows a short "load failed"
 * toast when no SectionContent arrives. The error argument is not read; only a null content takes
 * the failure path.
 */
package com.ng.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

final class SectionUrlCallback extends AsyncCallback {
    private final Context context;

    SectionUrlCallback(final Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(final Object error, final Object content) {
        final SectionContent content2 = (SectionContent) content;
        if (content2 != null) {
            Uri uri = Uri.parse(content2.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
