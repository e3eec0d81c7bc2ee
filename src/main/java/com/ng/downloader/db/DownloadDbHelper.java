/*
 * Opens and creates downloadtask.db at schema version 1 with a single downloadtask table of
 * download records. getInstance makes one helper for the process from the application context, so
 * an Activity passed in is not held.
 */
package com.ng.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDbHelper extends SQLiteOpenHelper {
	private static DownloadDbHelper instance = null;

    private DownloadDbHelper(Context context) {
        super(context, "downloadtask.db", null, 1);
    }

    public static synchronized DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // _id is the table's own key, but DownloadTaskDao finds and changes rows by uuid, which is
        // not declared unique.
        db.execSQL("create table downloadtask (_id integer primary key, uuid TEXT, url TEXT," +
        		" directory TEXT, label TEXT, contenttype integer, videoid integer," +
        		" filename TEXT, isfinished TEXT, size integer, curlength integer, type TEXT, header TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all saved download records are lost rather than
        // migrated.
        db.execSQL("drop table if exists downloadtask");
        onCreate(db);
    }

}
