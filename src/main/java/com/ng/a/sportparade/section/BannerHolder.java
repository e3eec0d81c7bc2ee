/*
 * Caches the banner's image view so that recycled views skip findViewById.
 */
package com.ng.a.sportparade.section;

import android.widget.ImageView;

final class BannerHolder {
    BannerHolder(BannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
    }

    public ImageView imageView;
    final BannerAdapter adapter;
}
