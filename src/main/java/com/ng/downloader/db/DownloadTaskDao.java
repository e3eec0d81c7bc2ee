/*
 * Keeps download tasks as rows of the downloadtask table and rebuilds Downloader objects from
 * those rows. A task is inserted once with its fixed details; update later rewrites only the
 * finished flag, size, progress and encoded headers, matched on the task's uuid, and delete2 also
 * removes by uuid. queryTasks is the class's only read path, and the exists and find methods are
 * filters over it, on content type plus video id or on url. The single instance wraps the
 * process-wide DownloadDbHelper, which is built from the application context.
 */
package com.ng.downloader.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ng.AppContext;
import com.ng.downloader.core.Downloader;

import org.ql.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装对下载数据表的所有相关操作。
 * 注意：这里外部无法直接通过构造方法创建对象。
 */
public final class DownloadTaskDao {
    private static DownloadTaskDao instance = null;
    private DownloadDbHelper helper = null;

    private DownloadTaskDao() {
        helper = DownloadDbHelper.getInstance(AppContext.getContext());
    }
    
    public static synchronized DownloadTaskDao getInstance() {
        if (instance == null) {
            instance = new DownloadTaskDao();
        }
        return instance;
    }

    /**
     * 将任务插入数据库
     */
    public final long insert(Downloader dt) {
        Logger.debug("DownloadHelper", (new StringBuilder("insert to db:")).append(dt).toString());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uuid", dt.getUUID());
        values.put("url", dt.getResourceUrl());
        values.put("label", dt.getLabel());
        values.put("contenttype", dt.getContentType());
        values.put("videoid", dt.getVideoId());
        values.put("filename", dt.getFileName());
        values.put("directory", dt.getFileDirectory());
        // A new row always starts unfinished, and curlength is not written here; update writes the
        // progress later.
        values.put("isfinished", "false");
        values.put("size", dt.getSize());
        // An empty or null type is not put, so that column stays NULL in the row.
        if (!TextUtils.isEmpty(dt.getType()))
        {
            values.put("type", dt.getType());
        }
        // 设置请求头
        values.put("header", TaskHeaderCodec.encode(dt.getConnProperties()));
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return db.insert("downloadtask", null, values);
    }

    /**
     * 查询目前已经存在的任务
     */
    public final ArrayList<Downloader> queryTasks(String selection, String[] args) {
        Logger.debug("DownloadHelper", "queryAllDownloadTask from db");
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null selection with null args returns every row, which is how all saved tasks are
        // loaded.
        Cursor cursor = db.query("downloadtask", null, selection, args, null, null, null);
        ArrayList<Downloader> downloadtaskList = new ArrayList<Downloader>();
        while (cursor.moveToNext()) {
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String directory = cursor.getString(cursor.getColumnIndex("directory"));
            String label = cursor.getString(cursor.getColumnIndex("label"));
            int contenttype = cursor.getInt(cursor.getColumnIndex("contenttype"));
            int videoid = cursor.getInt(cursor.getColumnIndex("videoid"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            // parseBoolean gives true only for the text "true" in any letter case; NULL or any
            // other text gives false, which matches the "true"/"false" strings written by insert
            // and update.
            boolean isfinished = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isfinished")));
            int size = cursor.getInt(cursor.getColumnIndex("size"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            Downloader task = new Downloader(url, uuid, label, directory, filename);
            task.setContentType(contenttype);
            task.setVideoId(videoid);
            task.setSize(size);
            task.setFinished(isfinished);
            task.setType(type);
            int prelen = cursor.getInt(cursor.getColumnIndex("curlength"));
            String header = cursor.getString(cursor.getColumnIndex("header"));
            // Both the starting length and the current length are set to the saved progress, so a
            // resumed task continues counting from where it stopped.
            task.setPreLength(prelen);
            task.setCurLength(prelen);
            // 设置请求头
            TaskHeaderCodec.decode(task, header);
            // 设置下载状态
            task.setState(3);
            Logger.debug("DownloadHelper", (new StringBuilder("get task from db:")).append(task).toString());
            downloadtaskList.add(task);
        }
        cursor.close();
        return downloadtaskList;
    }

    /**
     * 是否存在
     */
    public final boolean existsVideoTask(int conttype, int videoId) {
        String selection = "contenttype=? and videoid=?";
        String[] selectionArgs = new String[]{String.valueOf(conttype), String.valueOf(videoId)};
        List<Downloader> result = queryTasks(selection, selectionArgs);
        return !(result == null || result.isEmpty());
    }
    
    /**
     * 根据url判断任务是否已经存在
     */
    public final boolean existsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String selection = "url=?";
        String[] selectionArgs = new String[]{url};
        List<Downloader> result = queryTasks(selection, selectionArgs);
        return !(result == null || result.isEmpty());
    }
    
    /**
     * 是否已下载完成
     */
    public final Downloader findFinishedTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String selection = "url=?";
        String[] selectionArgs = new String[]{url};
        List<Downloader> result = queryTasks(selection, selectionArgs);
        if (result == null || result.isEmpty()) {
            return null;
        } else {
            // Only the first matching row is checked; if several rows share the url, the answer
            // depends on the order SQLite returns them in.
            Downloader dt = result.get(0);
            if (!dt.isFinished()) {
                return null;
            } else {
                return dt;
            }
        }
    }

    /**
     * 更新数据库
     */
    public final synchronized void update(Downloader dt) {
        // Synchronized on the shared instance so that concurrent progress writes run one at a
        // time; label, url, file name and the other fixed details are never changed after insert.
        Logger.debug("DownloadHelper", (new StringBuilder("update db:")).append(dt.toString()).toString());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The flag is stored as the text "true" or "false" so that queryTasks can read it back
        // with parseBoolean.
        values.put("isfinished", (new StringBuilder()).append(dt.isFinished()).toString());
        values.put("size", dt.getSize());
        values.put("curlength", dt.getCurLength());
        // 设置请求头
        values.put("header", TaskHeaderCodec.encode(dt.getConnProperties()));
        // Affects zero rows if no row has this uuid, for example after delete2, and no error is
        // raised.
        int rowsAffected = db.update("downloadtask", values, "uuid = ? ", 
        		new String[] { (new StringBuilder()).append(dt.getUUID()).toString() });
        Logger.debug("DownloadHelper", (new StringBuilder()).append(rowsAffected).append("rows affected").toString());
    }

    /**
     * 删除任务
     */
    public final void delete2(Downloader dt) {
        Logger.debug("DownloadHelper", "deleteDownloadTask from db ");
        SQLiteDatabase db = helper.getWritableDatabase();
        int rowsAffected = db.delete("downloadtask", "uuid=?", new String[]{dt.getUUID()});
        Logger.debug("DownloadHelper", (new StringBuilder()).append(rowsAffected).append("rows deleted").toString());
    }

}
