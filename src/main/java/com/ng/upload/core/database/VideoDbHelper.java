/*
 * Gives SQLiteOpenHelper a schema supplied by the caller. onCreate runs each given create
 * statement. onUpgrade drops each named table and recreates it, which discards all stored rows.
 * The version is fixed at 2, so a database at any other version is rebuilt when first opened.
 * Databases are closed after each use, matching how VideoDao opens one per operation.
 */
package com.ng.upload.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDbHelper extends SQLiteOpenHelper {

	private final static String TAG = VideoDbHelper.class.getSimpleName();

	private String[] createSqls = {};
	private String[] tableNames = {};

	public VideoDbHelper(Context context, String name, String[] createSqls, String[] tableNames) {
		super(context, name, null, 2);
		this.createSqls = createSqls;
		this.tableNames = tableNames;
	}

	public static void closeQuietly(SQLiteDatabase db, Cursor cursor) {
		if (null != cursor)
			cursor.close();
		if (null != db)
			db.close();
	}

	/**
	 * Returns true only when at least one row matched. Any exception is swallowed and reported as
	 * false, and the finally block closes the database on every path.
	 */
	public final boolean delete(String tableName, String whereClause, String... whereArgs) {
		boolean ret = false;
		SQLiteDatabase db = getWritableDatabase();
		try {
			ret = db.delete(tableName, whereClause, whereArgs) > 0;
		} catch (SQLException e) {
			return ret;
		} catch (Exception e) {
			// failures are reported as "nothing deleted"
		} finally {
			closeQuietly(db, null);
		}
		return ret;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		int length = createSqls.length;
		for (int i = 0; i < length; i++) {
			db.execSQL(createSqls[i]);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int length = tableNames.length;
		for (int i = 0; i < length; i++) {
			// Using "if exists" lets the upgrade succeed even when a listed table was never
			// created.
			String sql = "drop table if exists " + tableNames[i];
			db.execSQL(sql);
		}
		onCreate(db);
	}
}
