/*
 * Persists upload tasks as rows of the video table in video.db and reads them back. Each public
 * method builds a fresh VideoDbHelper through getHelper, opens a database, does one operation and
 * closes it, so no connection is held between calls. insert writes every task field and returns
 * the new row id. queryAll rebuilds tasks from all rows. update rewrites only the status and
 * progress columns, matched on the task id, and deleteById removes one row by _id.
 */
package com.ng.upload.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ng.upload.core.UploadTask;

import java.util.ArrayList;

import org.ql.util.log.Logger;

public final class VideoDao {

	private static final String TAG = VideoDao.class.getSimpleName();

	/**
	 * Returns the rowid from SQLiteDatabase.insert, which is -1 when the insert fails; because _id
	 * is an INTEGER PRIMARY KEY, this rowid is the _id that update and deleteById match on.
	 */
	public static long insert(Context context, UploadTask task) {

		final VideoDbHelper helper = getHelper(context);
		task.printInfo();
		final ContentValues values = new ContentValues();
		values.put("status", task.status);
		values.put("send_type", task.sendType);
		values.put("progrees", task.progress);
		values.put("sum_progrees", task.sumProgree);
		values.put("title", task.getVideoName());
		values.put("upload_directoy", task.getUploadDirectoryPath());
		values.put("local_video_path", task.getLocalFilePath());
		values.put("upload_video_name", task.getFileName());
		// The thumb and thumb_name columns hold the task's extra info and status message, and
		// queryAll reads them back into the same two fields.
		values.put("thumb", task.getExtraInfo());
		values.put("thumb_name", task.getStatusMessage());
		values.put("video_id", task.getVideoId());

		final SQLiteDatabase db = helper.getWritableDatabase();

		final long id = db.insert("video", null, values);
		VideoDbHelper.closeQuietly(db, null);

		return id;
	}

	/**
	 * Reads every row in storage order and maps each column back to the task field that insert
	 * wrote it from; an empty table yields an empty list, not null.
	 */
	public static ArrayList<UploadTask> queryAll(Context context) {

		final ArrayList<UploadTask> videoList = new ArrayList<UploadTask>();

		final VideoDbHelper helper = getHelper(context);
		final SQLiteDatabase db = helper.getReadableDatabase();

		final Cursor cursor = db.rawQuery("SELECT * FROM video", null);
		final int count = cursor.getCount();
		Logger.d(TAG, "count=" + count);
		while (cursor.moveToNext()) {

			final UploadTask task = new UploadTask();
			// Columns are looked up by name, so the column order in the create statement does not
			// affect this mapping.
			task.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			task.status = cursor.getInt(cursor.getColumnIndex("status"));
			task.sendType = cursor.getInt(cursor.getColumnIndex("send_type"));
			task.progress = cursor.getLong(cursor.getColumnIndex("progrees"));
			task.sumProgree = cursor.getLong(cursor.getColumnIndex("sum_progrees"));
			task.setVideoName(cursor.getString(cursor.getColumnIndex("title")));
			task.setUploadDirectoryPath(cursor.getString(cursor.getColumnIndex("upload_directoy")));
			task.setLocalFilePath(cursor.getString(cursor.getColumnIndex("local_video_path")));
			task.setFileName(cursor.getString(cursor.getColumnIndex("upload_video_name")));
			task.setExtraInfo(cursor.getString(cursor.getColumnIndex("thumb")));
			task.setStatusMessage(cursor.getString(cursor.getColumnIndex("thumb_name")));
			task.setVideoId(cursor.getInt(cursor.getColumnIndex("video_id")));
			videoList.add(task);
		}

		VideoDbHelper.closeQuietly(db, cursor);

		return videoList;
	}

	public static boolean deleteById(Context context, long id) {
		final VideoDbHelper helper = getHelper(context);
		return helper.delete("video", "_id=?", String.valueOf(id));
	}

	/**
	 * Builds a new helper on each call, with schema version 2 fixed in VideoDbHelper. A column
	 * added to this statement only reaches existing databases if that version is raised, because
	 * onCreate runs only for a new file and onUpgrade runs only on a version change.
	 */
	private static VideoDbHelper getHelper(Context context) {
		return new VideoDbHelper(context, "video.db", new String[] { "CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "status INTEGER," + "send_type INTEGER," + "progrees INTEGER," + "sum_progrees INTEGER," + "title TEXT,"
				+ "upload_directoy TEXT," + "local_video_path TEXT," + "upload_video_name TEXT," + "thumb TEXT," + "thumb_name TEXT,"
				+ "video_id INTEGER)" }, new String[] { "video" });
	}

	/**
	 * Writes only status, send_type and the two progress counters, so names and paths changed
	 * after insert are not saved. The method is synchronized on the class, which serialises
	 * concurrent updates but not the other operations. It returns true only when a row with the
	 * task's id was changed.
	 */
	public static synchronized boolean update(Context context, UploadTask task) {

		final ContentValues values = new ContentValues();
		values.put("status", task.status);
		values.put("send_type", task.sendType);
		values.put("progrees", task.progress);
		values.put("sum_progrees", task.sumProgree);

		final VideoDbHelper helper = getHelper(context);

		final SQLiteDatabase db = helper.getWritableDatabase();

		final int result = db.update("video", values, "_id=?", new String[] { String.valueOf(task.getId()) });

		VideoDbHelper.closeQuietly(db, null);

		return result > 0;
	}
}
