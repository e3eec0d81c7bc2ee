/*
 * Handles the favorites list reply for one content type. A body starting with '[' is parsed by
 * Gson into a list of FavoriteInfo and handed to FavoriteManager.replaceUserFavorites for that
 * type. Any other body, including an empty one, leaves local data alone and reports false with an
 * empty list.
 */
package com.ng.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import java.util.ArrayList;
import java.util.List;

final class FavoriteListCallback implements HttpResponseCallback {
    final FavoriteManager manager;
    private final int contentType;
    private final AsyncCallback callback;

    FavoriteListCallback(FavoriteManager favoriteManager, int contentType, AsyncCallback callback) {
        this.manager = favoriteManager;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public final void onResponse(HttpResponse2 response) {
        String respText = response.getBody();
        // A null body is turned into "" so startsWith below cannot fail and the else branch
        // reports failure.
        if (TextUtils.isEmpty(respText)) {
            respText = "";
        }

        Gson gson = AppUtils.getGson();
        if (respText.startsWith("[")) {
            List list = (List) gson.fromJson(respText, new FavoriteListTypeToken(this).getType());

            this.manager.replaceUserFavorites(this.contentType, list);

            if (this.callback != null && !this.callback.isDone()) {
                // Reports true with the list, or false with a new empty list if Gson produced
                // null.
                this.callback.onResult(Boolean.valueOf(list != null), list == null ? new ArrayList() : list);
            }
        } else if (this.callback != null && !this.callback.isDone()) {
            this.callback.onResult(Boolean.valueOf(false), new ArrayList());
        }
    }
}
