/*
 * Handles the server reply to a favorite-add request. It parses the body into a ResultInfo; on
 * success it marks the favorite with status 1 and upserts it through FavoriteManager. Otherwise it
 * deletes the local row that matches the favorite's user id, content id and content type. In both
 * cases the caller's callback, if present and not done, receives the ResultInfo with null data.
 */
package com.ng.account;

import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

import com.ng.ui.AsyncCallback;

final class FavoriteAddCallback implements HttpResponseCallback {
    final FavoriteManager manager;
    private final FavoriteInfo favorite;
    private final AsyncCallback callback;

    FavoriteAddCallback(FavoriteManager favoriteManager, FavoriteInfo favorite, AsyncCallback callback) {
        this.manager = favoriteManager;
        this.favorite = favorite;
        this.callback = callback;
    }

    @Override
    public final void onResponse(HttpResponse2 response) {
        JSONObject jsonObj = JsonUtils.parse(response.getBody());
        ResultInfo result = new ResultInfo(jsonObj);
        if (result.isSuccess()) {
            this.favorite.setStatus(1);
            this.manager.upsertFavorites(new FavoriteInfo[]{this.favorite});
        } else {
            this.manager.deleteFavorites("userId=? AND contentId=? AND contentType=?", new String[]{Integer.toString(this.favorite.getUserId()), Integer.toString(this.favorite.getContentId()), Integer.toString(this.favorite.getContentType())});
        }

        // The callback is skipped when it is null or isDone reports true.
        if (this.callback != null && !this.callback.isDone()) {
            this.callback.onResult(result, null);
        }
    }
}
