/*
 * Handles the server reply to the favorite delete request sent by FavoriteManager.removeFavorites.
 * On success it deletes the matching local rows; on failure it puts them back to status 1. It then
 * passes the parsed result to the caller's AsyncCallback. The list, user id, callback and context
 * are captured when the request is built, so the rows touched are exactly the favorites that were
 * sent.
 */
package com.ng.account;

import android.app.Activity;
import android.content.Context;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class FavoriteDeleteCallback
        implements HttpResponseCallback
{
    final FavoriteManager manager;
    /**
     * This is the same list that was sent in the request, and each entry was already given status
     * 3 locally.
     */
    private final List favorites;
    private final int userId;
    private final AsyncCallback callback;
    private final Context context;

    FavoriteDeleteCallback(final FavoriteManager favoriteManager, final List favoriteList, final int requestUserId, final AsyncCallback asyncCallback, final Context callerContext)
    {
        this.manager = favoriteManager;
        this.favorites = favoriteList;
        this.userId = requestUserId;
        this.callback = asyncCallback;
        this.context = callerContext;
    }

    @Override
    public final void onResponse(final HttpResponse2 httpResponse)
    {
        JSONObject json = JsonUtils.parseObject(httpResponse.getBody());
        ResultInfo resultInfo = new ResultInfo(json);
        if (resultInfo.isSuccess())
        {
            Iterator iterator = this.favorites.iterator();
            while (true)
            {
                if (!iterator.hasNext()) {
                    break;
                }
                FavoriteInfo favoriteInfo = (FavoriteInfo)iterator.next();
                // Rows are matched by user, content id and content type, not by portal. For
                // example, user 7, content 100, type 1 gives the args {"7","100","1"}.
                String[] selectionArgs = new String[] { "" +  this.userId, "" + favoriteInfo.getContentId(), "" + favoriteInfo.getContentType() };
                this.manager.deleteFavorites("userId=? AND contentId=? AND contentType=?", selectionArgs);
            }
        }
        else
        {
            Iterator iterator = this.favorites.iterator();
            while (iterator.hasNext())
            {
                FavoriteInfo favoriteInfo = (FavoriteInfo)iterator.next();
                // Failure restores status 1, the value getFavoriteList filters on, so these items
                // appear in the local list again.
                favoriteInfo.setStatus(1);
                this.manager.upsertFavorites(favoriteInfo);
            }
        }
        // The callback is skipped if it is null or already done. For an Activity context it is
        // also skipped while the activity is finishing. Any other context, null included, always
        // gets the result.
        if ((this.callback != null) && (!this.callback.isDone()))
        {
            if (((this.context instanceof Activity)) && (!((Activity)this.context).isFinishing()))
            {
                this.callback.onResult(resultInfo, null);
                return;
            }
            if (!(this.context instanceof Activity)) {
                this.callback.onResult(resultInfo, null);
            }
        }
    }
}
