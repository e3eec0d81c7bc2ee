/*
 * Handles the ad query result. It takes the first section content and, if that content has a
 * horizontal picture url, stores the url under "ad_image_url" in ConfigStore and starts loading
 * the image with ImageLoader. Only extra is read; the result argument is ignored.
 */
package com.ng.activity.more;

import android.text.TextUtils;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

import org.ql.utils.storage.ConfigStore;
import org.ql.imageloader.ImageLoader;

/**
 * 系统广告回调
 */
final class WelcomeAdCallback extends AsyncCallback {

    final Welcome activity;

    WelcomeAdCallback(Welcome activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(Object result, Object extra) {
        List<SectionContent> list = (List<SectionContent>) extra;
        // A null or empty list, or a first item without a picture url, leaves the stored url
        // unchanged.
        if (list != null && !list.isEmpty()) {
            SectionContent content = list.get(0);
            if (!TextUtils.isEmpty(content.getHorizontalPic())) {
                ConfigStore store = new ConfigStore(activity);
                store.putString("ad_image_url", content.getHorizontalPic());
                store.commit();
                ImageLoader loader = new ImageLoader(activity);
                loader.setLoadType(0);
                // No listener is passed, so nothing here is notified when the load finishes.
                loader.load(content.getHorizontalPic(), null);
            }
        }

    }
}
