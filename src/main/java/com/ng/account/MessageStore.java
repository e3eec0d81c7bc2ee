/*
 * Keeps pushed messages in the push_message table, kept unique by id, with a hide column for soft
 * deletion. saveMessage stores each message both as separate columns and as a full Gson JSON copy
 * in json_set, and loadMessages rebuilds messages from that JSON alone. Every public method is
 * synchronized, and callers reach the store through the shared instance from getInstance.
 */
package com.ng.account;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.MessageInfo;
import smc.ng.db.schema.AccountDbHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {
	private final String TAG = MessageStore.class.getSimpleName();
	private static MessageStore instance = null;
	private AccountDbHelper dbHelper = null;
	private MessageStore() {
		dbHelper = AppDatabase.getInstance().getHelper();
	}
	public static synchronized MessageStore getInstance() {
		// A new store, and with it a fresh helper from AppDatabase, is made whenever the cached
		// helper is missing or reports closed.
		if (instance == null || (instance.dbHelper == null || instance.dbHelper.isClosed())) {
			instance = new MessageStore();
		}
		return instance;
	}

	/**
	 * 根据消息id判断消息是否存在
	 */
	public synchronized boolean isMessageStored(int id) {
		// Any matching row counts, hidden ones included, so a hidden message still blocks a later
		// save of the same id.
		String sql = "SELECT * FROM push_message WHERE id='"+id+"'";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		boolean flag = false;
		if (cursor.getCount() > 0) {
			flag = true;
		}
		cursor.close();
		return flag;
	}
	
	/**
	 * 保存消息
	 */
	public synchronized boolean saveMessage(MessageInfo message) {
		// Null input and an id that is already stored both return false without writing anything.
		if (message == null || isMessageStored(message.getId())) {
			return false;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", message.getId());
		values.put("hide", 0);
		values.put("title", message.getTitle());
		values.put("content", message.getContent());
		values.put("msgType", message.getMsgType());
		values.put("msgParam", message.getMsgParam());
		values.put("showMode", message.getShowMode());
		values.put("saveFlag", message.getSaveFlag());

		values.put("json_set", AppUtils.getGson().toJson(message));
		
		long code = db.insert("push_message", null, values);
		AccountDbHelper.close(db, null);
		// insert returns the new row id, or -1 on error, so only a positive value counts as
		// success.
		if (code > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取消息
	 */
	public synchronized List<MessageInfo> loadMessages() {
		List<MessageInfo> messages = new ArrayList<MessageInfo>();
		String sql = "SELECT * FROM push_message WHERE saveFlag=1 and hide=0";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int index = cursor.getColumnIndex("json_set");
			String jsonObject = cursor.getString(index);

			// A null or empty column becomes an empty string, for which Gson returns null, so such
			// rows are skipped below instead of added.
			jsonObject = TextUtils.isEmpty(jsonObject) ? "" : jsonObject;
			MessageInfo message = AppUtils.getGson().fromJson(jsonObject, MessageInfo.class);
			if (message != null) {
				messages.add(message);
			}
		}
		cursor.close();
		return messages;
	}
	
	/**
	 * 隐藏消息
	 */
	public synchronized boolean hideMessage(int id) {
		// This is a soft delete: the row stays, so loadMessages drops it through hide=0 while
		// isMessageStored still finds it and saveMessage refuses to insert it again.
		ContentValues values = new ContentValues();
		values.put("hide", 1);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean updated = db.update("push_message", values,
				"id=?", new String[] { String.valueOf(id) }) > 0;
		AccountDbHelper.close(db, null);
		return updated;
	}
}
