/*
 * Opens the database named by the schema at version 3. On creation it runs each table's create
 * SQL. Any version change drops every schema table and recreates it, so stored rows are lost.
 * close records a flag that isClosed reports. The static helpers close a cursor and then its
 * database, skipping any null or already closed argument.
 */
package smc.ng.db.schema;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database a DatabaseSchema describes and creates its tables.
 */
public class AccountDbHelper extends SQLiteOpenHelper {

	private final DatabaseSchema schema;
	private boolean closed;

	public AccountDbHelper(Context context, DatabaseSchema schema) {
		// version 3, as AppDatabase states
		super(context, schema.getDatabaseName(), null, 3);
		this.schema = schema;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (TableSchema table : schema.getTables()) {
			db.execSQL(table.buildCreateSql());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (TableSchema table : schema.getTables()) {
			db.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
		}
		onCreate(db);
	}

	@Override
	public synchronized void close() {
		super.close();
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}

	public void execSql(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	/**
	 * Either argument may be null. The cursor is closed before the database.
	 */
	public static void close(SQLiteDatabase db, Cursor c) {
		if (c != null && !c.isClosed()) {
			c.close();
		}
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public static void closeQuietly(SQLiteDatabase db, Cursor c) {
		// Runtime exceptions from closing are swallowed, so cleanup cannot throw.
		try {
			close(db, c);
		} catch (RuntimeException e) {
			// ignored
		}
	}
}
