/*
 * Caches the icon, label and divider views of one browser row, so BrowserAppAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.ng.activity.web;

import android.widget.ImageView;
import android.widget.TextView;

final class BrowserItemHolder {

    BrowserItemHolder(final BrowserAppAdapter adapter_) {
        adapter = adapter_;
    }
    ImageView icon;
    TextView label;
    ImageView line;
    final BrowserAppAdapter adapter;
}
