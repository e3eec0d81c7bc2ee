/*
 * Keeps the user's favorites in the local favorite table and in step with the portal service. Each
 * row holds key columns plus a json_set copy of the whole FavoriteInfo, and queries parse that
 * copy back. Adding and removing first mark local rows with status 2 or 3, then send a POST whose
 * callback handles the reply; list fetching goes through FavoriteListCallback. Reads filter on
 * portal 54, and the visible list also filters on status 1. Data methods synchronize on the single
 * instance from getInstance.
 */
package com.ng.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ng.AppContext;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.ql.util.http.HttpRequest;
import org.ql.util.log.Logger;
import smc.ng.db.schema.AccountDbHelper;
import smc.ng.request.PortalQueryRequest;

public class FavoriteManager
{
    /**
     * getInstance swaps in a new manager when the helper is closed. References already held, such
     * as those in the callbacks, keep using the old one.
     */
    private static FavoriteManager instance = null;
    private final String tag = FavoriteManager.class.getSimpleName();
    /**
     * The helper is taken from AppDatabase once, at construction. Later AppDatabase rebuilds do
     * not update this field.
     */
    private AccountDbHelper database = null;

    private FavoriteManager()
    {
        this.database = AppDatabase.getInstance().getHelper();
    }

    public static synchronized FavoriteManager getInstance()
    {
        // A new manager is built on the first call or when the helper is null or closed. It asks
        // AppDatabase for the current helper, and AppDatabase may rebuild itself at that point.
        if ((instance == null) || (instance.database == null) || (instance.database.isClosed()))
        {
            instance = new FavoriteManager();
        }
        return instance;
    }

    /**
     * Maps a content type code to a display label. Codes 1, 7, 9 and 12 share one label, and any
     * unlisted code, such as 10 or 11, keeps the default label.
     */
    public static String getTypeName(final int contentType)
    {
        String typeName = "未知";
        switch (contentType)
        {
            case 1:
                typeName = "视频";
                break;
            case 2:
                typeName = "专辑";
                break;
            case 3:
                typeName = "专题";
                break;
            case 4:
                typeName = "直播节目";
                break;
            case 5:
                typeName = "文章";
                break;
           case 6:
                typeName = "图集";
                break;
            case 7:
                typeName = "视频";
                break;
            case 8:
                typeName = "新闻";
                break;
            case 9:
                typeName = "视频";
                break;
            case 12:
                typeName = "视频";
                break;
            case 13:
                typeName = "话题";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Queries favorite with the caller's where clause and args, then parses each row's json_set
     * into a FavoriteInfo. Rows with empty json_set are skipped, so the result can be shorter than
     * the row count. Values come from json_set, not from the key columns. When nothing matches, an
     * empty list is returned, never null.
     */
    private synchronized List<FavoriteInfo> queryFavorites(final String selections, final String[] selectionArgs) {
        List favorites = new ArrayList();
        Cursor cursor = this.database.getReadableDatabase().query(
                "favorite",
                null, selections, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            String jsonSet = cursor.getString(cursor.getColumnIndex("json_set"));
            if (TextUtils.isEmpty(jsonSet)) continue;
            favorites.add(
                    (FavoriteInfo) AppUtils.getGson().fromJson(jsonSet,
                            new FavoriteInfoTypeToken(
                                    this).getType()));
        }
        cursor.close();
        return favorites;
    }

    /**
     * Replaces all of one user's rows with the given list, storing each with status 1. A null or
     * empty list changes nothing, so old rows stay rather than being cleared. The delete matches
     * on userId alone, across portals, and each insert uses the portal the object carries.
     */
    synchronized void replaceUserFavorites(final int userId, final List<FavoriteInfo> favorites)
    {
        if ((favorites != null) && (!favorites.isEmpty()))
        {
            deleteFavorites("userId=?", new String[] { Integer.toString(userId) });
            SQLiteDatabase writableDb = this.database.getWritableDatabase();
            Iterator iterator = favorites.iterator();
            while (iterator.hasNext())
            {
                FavoriteInfo favoriteInfo = (FavoriteInfo)iterator.next();
                // Status is set on the caller's object before it is serialised, so json_set and
                // the status column hold the same value.
                favoriteInfo.setStatus(1);
                ContentValues values = new ContentValues();
                values.put("id", Integer.valueOf(favoriteInfo.getId()));
                values.put("status", Integer.valueOf(favoriteInfo.getStatus()));
                values.put("userId", Integer.valueOf(favoriteInfo.getUserId()));
                values.put("portalId", Integer.valueOf(favoriteInfo.getPortalId()));
                values.put("contentId", Integer.valueOf(favoriteInfo.getContentId()));
                values.put("contentType", Integer.valueOf(favoriteInfo.getContentType()));
                values.put("json_set", AppUtils.getGson().toJson(favoriteInfo));
                writableDb.insert("favorite", null, values);
            }
        }
    }

    /**
     * For each item, checks for a row with the same user, content id and content type. If one
     * exists, only status and json_set are rewritten and the row keeps its old portal and id
     * columns. Otherwise a new row is inserted.
     */
    synchronized void upsertFavorites(FavoriteInfo... favorites) {
        if ((favorites != null) && (favorites.length != 0)) {
            SQLiteDatabase writableDb = this.database.getWritableDatabase();
            int length = favorites.length;
            for (int i = 0; i < length; i++) {
                FavoriteInfo favoriteInfo = favorites[i];
                Cursor cursor = writableDb.rawQuery("SELECT * FROM favorite WHERE userId=" + favoriteInfo.getUserId() + " AND contentId=" + favoriteInfo.getContentId() + " AND contentType=" + favoriteInfo.getContentType(), null);
                int count = cursor.getCount();
                cursor.close();
                ContentValues values;
                if (count > 0) {
                    values = new ContentValues();
                    values.put("status", Integer.valueOf(favoriteInfo.getStatus()));
                    values.put("json_set", AppUtils.getGson().toJson(favoriteInfo));
                    writableDb.update("favorite",
                            values, "userId=? and contentId=? and contentType=?",
                            new String[]{Integer.toString(favoriteInfo.getUserId()),
                                    Integer.toString(favoriteInfo.getContentId()),
                                    Integer.toString(favoriteInfo.getContentType())});
                } else {
                    values = new ContentValues();
                    values.put("status", Integer.valueOf(favoriteInfo.getStatus()));
                    values.put("userId", Integer.valueOf(favoriteInfo.getUserId()));
                    // New rows always get portal 54, whatever the object holds, so they match the
                    // portal filter used by the read methods.
                    values.put("portalId", Integer.valueOf(54));
                    values.put("contentId", Integer.valueOf(favoriteInfo.getContentId()));
                    values.put("contentType", Integer.valueOf(favoriteInfo.getContentType()));
                    values.put("json_set", AppUtils.getGson().toJson(favoriteInfo));
                    writableDb.insert("favorite", null, values);
                }
            }
            writableDb.close();
        }
    }

    /**
     * Returns true when at least one row was deleted. The clause and args go to SQLite as given,
     * so a null clause deletes every row of the table.
     */
    final synchronized boolean deleteFavorites(String whereClause, String[] whereArgs)
    {
        return this.database.getWritableDatabase().delete("favorite", whereClause, whereArgs) > 0;
    }

    public final synchronized List<FavoriteInfo> getFavoriteList(final int userId)
    {
        // Only status-1 rows of portal 54 are returned. Rows that addFavorite or removeFavorites
        // have marked with 2 or 3 are left out.
        return queryFavorites("userId=? and portalId=? and status=?", new String[] { Integer.toString(userId), Integer.toString(54), Integer.toString(1) });
    }

    /**
     * Returns the status of the first matching row for portal 54, or 0 when there is none. The
     * status is read from the parsed json_set, which upsertFavorites writes with the same value as
     * the status column.
     */
    public final synchronized int getFavoriteStatus(final int userId, final int contentId, final int contentType)
    {
        int status = 0;
        Logger.d("FavoriteManager", "userId=" + userId);
        Logger.d("FavoriteManager", "portalId=54");
        Logger.d("FavoriteManager", "contentId=" + contentId);
        Logger.d("FavoriteManager", "contentType=" + contentType);
        List<FavoriteInfo> favorites = queryFavorites("userId=? and portalId=? and contentId=? and contentType=?", new String[]{Integer.toString(userId), Integer.toString(54), Integer.toString(contentId), Integer.toString(contentType)});
        if (!favorites.isEmpty()) {
            FavoriteInfo favoriteInfo = favorites.get(0);
            status = favoriteInfo.getStatus();
        }
        return status;
    }

    /**
     * This only starts the request; the list reaches the callback through FavoriteListCallback.
     * The params ask for portal 54, sorted by id in descending order.
     */
    public final synchronized void fetchFavoriteList(final Context context, final int userId, final AsyncCallback<Boolean, List<FavoriteInfo>> callback)
    {

        HttpRequest httpRequest = new PortalQueryRequest(context);
        httpRequest.prepare();
        httpRequest.setTag("收藏夹列表");
        httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_list"));
        httpRequest.setParams("userId=" + userId + "&portalId=54&sort=id&dir=desc");
        httpRequest.execute(new FavoriteListCallback(this, userId, callback));
    }

    public final synchronized void addFavorite(final Context context, FavoriteInfo favoriteInfo, AsyncCallback<ResultInfo, Void> callback) {
        Logger.d("FavoriteManager", "userId=" + favoriteInfo.getUserId());
        Logger.d("FavoriteManager", "portalId=54");
        Logger.d("FavoriteManager", "contentId=" + favoriteInfo.getContentId());
        Logger.d("FavoriteManager", "contentType=" + favoriteInfo.getContentType());
        List<FavoriteInfo> savedFavorites = queryFavorites("userId=? and portalId=? and contentId=? and contentType=? and status=?",
                new String[]{Integer.toString(favoriteInfo.getUserId()), Integer.toString(54), Integer.toString(favoriteInfo.getContentId()),
                        Integer.toString(favoriteInfo.getContentType()), Integer.toString(1)});
        // A request goes out when no status-1 row exists for this item, or when the callback is
        // already done. Otherwise success is reported at once without contacting the server. For
        // example, an item already stored with status 1, with a callback not done, gets an
        // immediate success result.
        if (savedFavorites.isEmpty() || callback.isDone()) {
            // The item is stored with status 2 before the request is sent, so getFavoriteList
            // leaves it out while the request runs.
            favoriteInfo.setStatus(2);
            upsertFavorites(favoriteInfo);
            Map params = new HashMap();
            params.put("userId", favoriteInfo.getUserId());
            params.put("portalId", 54);
            params.put("contentId", favoriteInfo.getContentId());
            params.put("contentType", favoriteInfo.getContentType());
            HttpRequest httpRequest = new PortalQueryRequest(context);
            httpRequest.prepare();
            httpRequest.usePost();
            httpRequest.setTag("favorite_save");
            httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_save"));
            httpRequest.setParams(params);
            httpRequest.execute(new FavoriteAddCallback(this, favoriteInfo, callback));
        } else {
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setSuccess(true);
            resultInfo.setMsg("收藏成功");
            callback.onResult(resultInfo, null);
        }
    }

    public final synchronized void removeFavoriteByContent(final Context context, int contentId, int contentType, final AsyncCallback<ResultInfo, Void> callback)
    {
        // This matches rows of every portal, keeping only the first row's user, whose userId
        // removeFavorites sends.
        List<FavoriteInfo> favorites = queryFavorites("contentId=? and contentType=?", new String[]{String.valueOf(contentId), String.valueOf(contentType)});
        // Example: rows for users 5, 8 and 5 leave the two rows of user 5.
        if (!favorites.isEmpty()) {
            int userId = favorites.get(0).getUserId();
            Iterator<FavoriteInfo> iterator = favorites.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUserId() != userId) iterator.remove();
            }
        }
        // An empty list is passed on too, which makes removeFavorites report a failure message to
        // the callback.
        removeFavorites(context,favorites, callback);
    }

    /**
     * Marks each given favorite with status 3 locally, then sends one POST. Content ids and types
     * go as parallel comma-separated lists, and the user id comes from the first item only. For
     * example, items (100, type 1) and (205, type 5) send contentIds "100,205" and contentTypes
     * "1,5".
     */
    public final synchronized void removeFavorites(Context context, List<FavoriteInfo> favorites, AsyncCallback<ResultInfo, Void> async) {
        if ((favorites != null) && (!favorites.isEmpty())) {
            int i;
            int userId = favorites.get(0).getUserId();
            StringBuilder contentIds = new StringBuilder("" + favorites.get(0).getContentId());
            StringBuilder contentTypes = new StringBuilder("" + favorites.get(0).getContentType());
            // The first item is handled before the loop so both builders start without a leading
            // comma.
            favorites.get(0).setStatus(3);
            upsertFavorites(favorites.get(0));
            int size = favorites.size();
            for (i = 1; i < size; i++) {
                FavoriteInfo favoriteInfo = favorites.get(i);
                contentIds.append("," + favoriteInfo.getContentId());
                contentTypes.append("," + favoriteInfo.getContentType());
                favoriteInfo.setStatus(3);
                upsertFavorites(favoriteInfo);
            }
            Map params = new HashMap();
            params.put("userId", Integer.valueOf(userId));
            params.put("contentIds", contentIds.toString());
            params.put("contentTypes", contentTypes.toString());
            params.put("portalId", Integer.valueOf(54));
            // The request uses the application context. context only goes to the callback so
            // it can check whether its activity is finishing.
            HttpRequest httpRequest = new PortalQueryRequest(AppContext.getContext());
            httpRequest.prepare();
            httpRequest.usePost();
            httpRequest.setTag("清空收藏");
            httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_delete"));
            httpRequest.setParams(params);
            httpRequest.execute(new FavoriteDeleteCallback(this,favorites, userId, async, context));
            return;
        }
        // Null or empty input sends no request. Instead it reports a new ResultInfo carrying only
        // a message, unless the callback is null or already done.
        if ((async != null) && (!async.isDone())) {
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setMsg("操作失败");
            async.onResult(resultInfo, null);
        }
    }
}
