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
     * Rebuilt whenever its helper reports closed, because upsertFavorites closes the writable
     * database after each batch.
     */
    private static FavoriteManager instance = null;
    private final String tag = FavoriteManager.class.getSimpleName();
    private AccountDbHelper database = null;

    private FavoriteManager()
    {
        this.database = AppDatabase.getInstance().getHelper();
    }

    public static synchronized FavoriteManager getInstance()
    {
        if ((instance == null) || (instance.database == null) || (instance.database.isClosed()))
        {
            instance = new FavoriteManager();
        }
        return instance;
    }

    public static String getTypeName(final int paramInt)
    {
        // Several codes share one label (1, 7, 9 and 12). Any unlisted code, such as 10 or 11,
        // gets the default.
        String str = "未知";
        switch (paramInt)
        {
            case 1:
                str = "视频";
                break;
            case 2:
                str = "专辑";
                break;
            case 3:
                str = "专题";
                break;
            case 4:
                str = "直播节目";
                break;
            case 5:
                str = "文章";
                break;
           case 6:
                str = "图集";
                break;
            case 7:
                str = "视频";
                break;
            case 8:
                str = "新闻";
                break;
            case 9:
                str = "视频";
                break;
            case 12:
                str = "视频";
                break;
            case 13:
                str = "话题";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Only json_set is read. Rows with an empty json_set are skipped, so the list can be shorter
     * than the row count. Returns an empty list, never null.
     */
    private synchronized List<FavoriteInfo> queryFavorites(final String selections, final String[] selectionArgs) {
        List localArrayList = new ArrayList();
        Cursor cursor = this.database.getReadableDatabase().query(
                "favorite",
                null, selections, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            String jsonSet = cursor.getString(cursor.getColumnIndex("json_set"));
            if (TextUtils.isEmpty(jsonSet)) continue;
            localArrayList.add(
                    (FavoriteInfo) AppUtils.getGson().fromJson(jsonSet,
                            new FavoriteInfoTypeToken(
                                    this).getType()));
        }
        cursor.close();
        return localArrayList;
    }

    synchronized void replaceUserFavorites(final int paramInt, final List<FavoriteInfo> paramList)
    {
        // A null or empty list leaves the user's existing rows untouched rather than clearing
        // them.
        if ((paramList != null) && (!paramList.isEmpty()))
        {
            // This clears the user's rows in every portal, not only portal 54. Each item is then
            // stored with status forced to 1, which also changes the caller's objects.
            deleteFavorites("userId=?", new String[] { Integer.toString(paramInt) });
            SQLiteDatabase localSQLiteDatabase = this.database.getWritableDatabase();
            Iterator localIterator = paramList.iterator();
            while (localIterator.hasNext())
            {
                FavoriteInfo localFavoriteInfo = (FavoriteInfo)localIterator.next();
                localFavoriteInfo.setStatus(1);
                ContentValues localContentValues = new ContentValues();
                localContentValues.put("id", Integer.valueOf(localFavoriteInfo.getId()));
                localContentValues.put("status", Integer.valueOf(localFavoriteInfo.getStatus()));
                localContentValues.put("userId", Integer.valueOf(localFavoriteInfo.getUserId()));
                localContentValues.put("portalId", Integer.valueOf(localFavoriteInfo.getPortalId()));
                localContentValues.put("contentId", Integer.valueOf(localFavoriteInfo.getContentId()));
                localContentValues.put("contentType", Integer.valueOf(localFavoriteInfo.getContentType()));
                localContentValues.put("json_set", AppUtils.getGson().toJson(localFavoriteInfo));
                localSQLiteDatabase.insert("favorite", null, localContentValues);
            }
        }
    }

    synchronized void upsertFavorites(FavoriteInfo... favorites) {
        if ((favorites != null) && (favorites.length != 0)) {
            SQLiteDatabase sQLiteDatabase = this.database.getWritableDatabase();
            int length = favorites.length;
            for (int i = 0; i < length; i++) {
                FavoriteInfo favoriteInfo = favorites[i];
                // The lookup key is userId, contentId and contentType. Only ints are concatenated,
                // so no quoting is needed.
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT * FROM favorite WHERE userId=" + favoriteInfo.getUserId() + " AND contentId=" + favoriteInfo.getContentId() + " AND contentType=" + favoriteInfo.getContentType(), null);
                int count = rawQuery.getCount();
                rawQuery.close();
                ContentValues localObject;
                if (count > 0) {
                    localObject = new ContentValues();
                    // An update rewrites only status and json_set; portalId and id keep their
                    // stored values.
                    localObject.put("status", Integer.valueOf(favoriteInfo.getStatus()));
                    localObject.put("json_set", AppUtils.getGson().toJson(favoriteInfo));
                    sQLiteDatabase.update("favorite",
                            localObject, "userId=? and contentId=? and contentType=?",
                            new String[]{Integer.toString(favoriteInfo.getUserId()),
                                    Integer.toString(favoriteInfo.getContentId()),
                                    Integer.toString(favoriteInfo.getContentType())});
                } else {
                    localObject = new ContentValues();
                    localObject.put("status", Integer.valueOf(favoriteInfo.getStatus()));
                    localObject.put("userId", Integer.valueOf(favoriteInfo.getUserId()));
                    // A new row always gets portal 54, whatever portalId the object carries.
                    localObject.put("portalId", Integer.valueOf(54));
                    localObject.put("contentId", Integer.valueOf(favoriteInfo.getContentId()));
                    localObject.put("contentType", Integer.valueOf(favoriteInfo.getContentType()));
                    localObject.put("json_set", AppUtils.getGson().toJson(favoriteInfo));
                    sQLiteDatabase.insert("favorite", null, localObject);
                }
            }
            // Closes the writable database once the whole array is written.
            sQLiteDatabase.close();
        }
    }

    final synchronized boolean deleteFavorites(String paramString, String[] paramArrayOfString)
    {
        // True only if at least one row was removed.
        return this.database.getWritableDatabase().delete("favorite", paramString, paramArrayOfString) > 0;
    }

    public final synchronized List<FavoriteInfo> getFavoriteList(final int paramInt)
    {
        // Only rows with status 1 are listed. Status 2 is set while a save request is pending, and
        // status 3 while a delete request is pending.
        return queryFavorites("userId=? and portalId=? and status=?", new String[] { Integer.toString(paramInt), Integer.toString(54), Integer.toString(1) });
    }

    public final synchronized int getFavoriteStatus(final int paramInt1, final int paramInt2, final int paramInt3)
    {
        // 0 means no local row. Any stored status is returned; with duplicate rows the first one
        // wins.
        int i = 0;
        Logger.d("FavoriteManager", "userId=" + paramInt1);
        Logger.d("FavoriteManager", "portalId=54");
        Logger.d("FavoriteManager", "contentId=" + paramInt2);
        Logger.d("FavoriteManager", "contentType=" + paramInt3);
        List<FavoriteInfo> localObject = queryFavorites("userId=? and portalId=? and contentId=? and contentType=?", new String[]{Integer.toString(paramInt1), Integer.toString(54), Integer.toString(paramInt2), Integer.toString(paramInt3)});
        if (!localObject.isEmpty()) {
            FavoriteInfo favoriteInfo = localObject.get(0);
            i = favoriteInfo.getStatus();
        }
        return i;
    }

    public final synchronized void fetchFavoriteList(final Context paramContext, final int paramInt, final AsyncCallback<Boolean, List<FavoriteInfo>> paramAsyncCallback)
    {

        HttpRequest localHttpRequest = new PortalQueryRequest(paramContext);
        localHttpRequest.prepare();
        localHttpRequest.setTag("收藏夹列表");
        localHttpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_list"));
        // The server returns the list newest first, by descending id.
        localHttpRequest.setParams("userId=" + paramInt + "&portalId=54&sort=id&dir=desc");
        localHttpRequest.execute(new FavoriteListCallback(this, paramInt, paramAsyncCallback));
    }

    public final synchronized void addFavorite(final Context paramContext, FavoriteInfo paramFavoriteInfo, AsyncCallback<ResultInfo, Void> paramAsyncCallback) {
        Logger.d("FavoriteManager", "userId=" + paramFavoriteInfo.getUserId());
        Logger.d("FavoriteManager", "portalId=54");
        Logger.d("FavoriteManager", "contentId=" + paramFavoriteInfo.getContentId());
        Logger.d("FavoriteManager", "contentType=" + paramFavoriteInfo.getContentType());
        List<FavoriteInfo> queryFavorites = queryFavorites("userId=? and portalId=? and contentId=? and contentType=? and status=?",
                new String[]{Integer.toString(paramFavoriteInfo.getUserId()), Integer.toString(54), Integer.toString(paramFavoriteInfo.getContentId()),
                        Integer.toString(paramFavoriteInfo.getContentType()), Integer.toString(1)});
        // A request is sent unless a status-1 row already exists; a cancelled callback also forces
        // it. The callback must not be null.
        if (queryFavorites.isEmpty() || paramAsyncCallback.isDone()) {
            // The row is marked 2 before the request is sent, so getFavoriteList leaves it out
            // until the save is answered.
            paramFavoriteInfo.setStatus(2);
            upsertFavorites(paramFavoriteInfo);
            Map hashMap = new HashMap();
            hashMap.put("userId", paramFavoriteInfo.getUserId());
            hashMap.put("portalId", 54);
            hashMap.put("contentId", paramFavoriteInfo.getContentId());
            hashMap.put("contentType", paramFavoriteInfo.getContentType());
            HttpRequest httpRequest = new PortalQueryRequest(paramContext);
            httpRequest.prepare();
            httpRequest.usePost();
            httpRequest.setTag("favorite_save");
            httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_save"));
            httpRequest.setParams(hashMap);
            httpRequest.execute(new FavoriteAddCallback(this, paramFavoriteInfo, paramAsyncCallback));
        } else {
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setSuccess(true);
            resultInfo.setMsg("收藏成功");
            // An existing favorite is reported as a success without any network call.
            paramAsyncCallback.onResult(resultInfo, null);
        }
    }

    public final synchronized void removeFavoriteByContent(final Context paramContext, int paramInt1, int paramInt2, final AsyncCallback<ResultInfo, Void> paramAsyncCallback)
    {
        // This matches rows of every portal, keeping only the first row's user, whose userId
        // removeFavorites sends.
        List<FavoriteInfo> localList = queryFavorites("contentId=? and contentType=?", new String[]{String.valueOf(paramInt1), String.valueOf(paramInt2)});
        if (!localList.isEmpty()) {
            int userId = localList.get(0).getUserId();
            Iterator<FavoriteInfo> localIterator = localList.iterator();
            while (localIterator.hasNext()) {
                if (localIterator.next().getUserId() != userId) localIterator.remove();
            }
        }
        removeFavorites(paramContext,localList, paramAsyncCallback);
    }

    public final synchronized void removeFavorites(Context paramContext, List<FavoriteInfo> favorites, AsyncCallback<ResultInfo, Void> async) {
        if ((favorites != null) && (!favorites.isEmpty())) {
            int i;
            int userId = favorites.get(0).getUserId();
            // The lists are comma-joined and paired by position. For example, items (12, type 1)
            // and (34, type 5) give contentIds "12,34" and contentTypes "1,5".
            StringBuilder contentIds = new StringBuilder("" + favorites.get(0).getContentId());
            StringBuilder contentTypes = new StringBuilder("" + favorites.get(0).getContentType());
            // Every item is set to status 3 locally before the request, so it drops out of
            // getFavoriteList right away.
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
            Map hashMap = new HashMap();
            hashMap.put("userId", Integer.valueOf(userId));
            hashMap.put("contentIds", contentIds.toString());
            hashMap.put("contentTypes", contentTypes.toString());
            hashMap.put("portalId", Integer.valueOf(54));
            // The request uses the application context. paramContext only goes to the callback so
            // it can check whether its activity is finishing.
            HttpRequest httpRequest = new PortalQueryRequest(AppContext.getContext());
            httpRequest.prepare();
            httpRequest.usePost();
            httpRequest.setTag("清空收藏");
            httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/favorite/favorite_delete"));
            httpRequest.setParams(hashMap);
            httpRequest.execute(new FavoriteDeleteCallback(this,favorites, userId, async, paramContext));
            return;
        }
        // A null or empty list gets a result whose success flag is never set, delivered only to a
        // live callback.
        if ((async != null) && (!async.isDone())) {
            ResultInfo resultInfo = new ResultInfo();
            resultInfo.setMsg("操作失败");
            async.onResult(resultInfo, null);
        }
    }
}
