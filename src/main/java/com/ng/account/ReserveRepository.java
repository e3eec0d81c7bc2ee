/*
 * Keeps a local SQLite cache of a user's reservations in the reserve table and sends save, list
 * and delete requests to the reservation service, with requests and lookups using portal id 54.
 * Reads go through queryReserves, which decodes each row's json_set column. Writes come back from
 * the reply callbacks, which call replaceUserReserves or saveReserves, or run a delete on
 * dbHelper. Local checks run first: saveReserve answers at once when a matching row exists, and
 * deleteReserve looks up local ids before asking the server to delete them.
 */
package com.ng.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ReserveInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.util.http.HttpRequest;
import smc.ng.db.schema.AccountDbHelper;
import smc.ng.request.PortalQueryRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class ReserveRepository {
	/**
	 * Shared singleton; replaced by getInstance when its helper is null or closed.
	 */
	private static ReserveRepository instance = null;
	/**
	 * Package-visible so ReserveDeleteCallback can run its delete statement on the same helper.
	 */
	AccountDbHelper dbHelper = null;

	private ReserveRepository() {
		/** database helper */
		dbHelper = AppDatabase.getInstance().getHelper();
	}

	/**
	 * Synchronized on the class so two threads cannot build instances at once; a closed helper
	 * triggers a fresh repository with a new helper from AppDatabase.
	 */
	public static synchronized ReserveRepository getInstance() {
		if ((instance == null) || (instance.dbHelper == null) || (instance.dbHelper.isClosed())) {
			instance = new ReserveRepository();
		}
		return instance;
	}

	/** 查询预约单 */
	private synchronized List<ReserveInfo> queryReserves(String whereClause, String[] whereArgs) {
		// Rows with an empty json_set are skipped, so the result can be shorter than the row
		// count; no matches give an empty list, never null.
		List<ReserveInfo> result = new ArrayList<ReserveInfo>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Null columns select every column, but only json_set is read.
		Cursor c = db.query("reserve", null, whereClause, whereArgs, null, null, null);

		while (c.moveToNext()) {
			String reserveJson = c.getString(c.getColumnIndex("json_set"));

			if (!(TextUtils.isEmpty(reserveJson))) {
				ReserveInfo reserve = (ReserveInfo) AppUtils.getGson().fromJson(reserveJson, new ReserveInfoType(this).getType());
				result.add(reserve);
			}
		}

		c.close();
		db.close();

		return result;
	}

	/** 缓存预约列表 */
	synchronized void replaceUserReserves(int userId, List<ReserveInfo> reserveList) {
		// A null list, as from a failed decode, keeps the old cache; an empty list clears the
		// user's rows and inserts none.
		if (reserveList != null) {
			// 清空原预约单数据
			deleteReserves("userId=?", new String[] { Integer.toString(userId) });

			// 缓存预约单数据
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// Each reservation is inserted with its indexed columns plus its full JSON, which
			// queryReserves later decodes.
			for (ReserveInfo reserve : reserveList) {
				ContentValues _value = new ContentValues();

				_value.put("id", reserve.getId());
				_value.put("userId", reserve.getUserId());
				_value.put("portalId", reserve.getPortalId());
				_value.put("reserveContent", reserve.getReserveContent());
				_value.put("reserveTime", reserve.getReserveTime());
				_value.put("channelId", reserve.getChannelId());
				_value.put("json_set", AppUtils.getGson().toJson(reserve));
				db.insert("reserve", null, _value);
			}
		}
	}

	/** 存储预约单 */
	synchronized void saveReserves(ReserveInfo... reserves) {
		// Null or empty input returns before a database is opened.
		if ((reserves == null) || (reserves.length == 0)) {
			return;
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		for (ReserveInfo reserve : reserves) {
			// Matches on userId, channelId and reserveTime, so this path keeps at most one row per
			// user, channel and time.
			Cursor cursor = db.rawQuery("SELECT * FROM reserve WHERE userId=" + reserve.getUserId() + " and channelId="
					+ reserve.getChannelId() + " and reserveTime=?", new String[] { reserve.getReserveTime() });
			int count = cursor.getCount();
			cursor.close();

			// An existing row keeps its userId and channelId, which are the match keys, and has
			// the remaining columns overwritten.
			if (count > 0) {
				ContentValues _value = new ContentValues();
				_value.put("id", reserve.getId());
				_value.put("portalId", reserve.getPortalId());
				_value.put("reserveContent", reserve.getReserveContent());
				_value.put("reserveTime", reserve.getReserveTime());
				_value.put("json_set", AppUtils.getGson().toJson(reserve));
				db.update("reserve", _value, "userId=? and channelId=? and reserveTime=?",
						new String[] { Integer.toString(reserve.getUserId()), Integer.toString(reserve.getChannelId()), reserve.getReserveTime() });
			} else {
				ContentValues _value = new ContentValues();
				_value.put("id", reserve.getId());
				_value.put("userId", reserve.getUserId());
				_value.put("portalId", reserve.getPortalId());
				_value.put("reserveContent", reserve.getReserveContent());
				_value.put("reserveTime", reserve.getReserveTime());
				_value.put("channelId", reserve.getChannelId());
				_value.put("json_set", AppUtils.getGson().toJson(reserve));
				db.insert("reserve", null, _value);
			}
		}

		db.close();
	}

	/** 删除预约单 */
	private synchronized boolean deleteReserves(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Reports whether at least one row was removed.
		return (db.delete("reserve", whereClause, whereArgs) > 0);
	}

	// --------------------------------------------------------------------------

	/** 获取用户的所有预约单 */
	public final synchronized List<ReserveInfo> getReservesByUser(int userId) {
		// Reads only the local cache; fetchReserveList refreshes it from the server.
		return queryReserves("userId=? and portalId=?", new String[] { Integer.toString(userId), Integer.toString(54) });
	}

	/** 删除用户在该频道和时间的预约单 */
	public final void deleteReserve(Context context, int userId, int channelId, String reserveTime, AsyncCallback<ResultInfo, Void> callback) {
		// Collects the ids of matching cached rows; if none match, deleteReserveIds gets an empty
		// array and reports failure without a request.
		List<ReserveInfo> _list = queryReserves("userId=? and portalId=? and channelId=? and reserveTime=?", new String[] { Integer.toString(userId),
				Integer.toString(54), Integer.toString(channelId), reserveTime });

		Vector<String> vec = new Vector<String>();
		for (ReserveInfo reserveInfo : _list) {
			vec.addElement(reserveInfo.getId() + "");
		}
		String[] array = new String[vec.size()];
		vec.copyInto(array);
		vec.removeAllElements();
		deleteReserveIds(context, array, callback);
	}

	/** 保存预约单 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final synchronized void saveReserve(final Context context, int userId, int channelId, String reserveContent, String reserveTime,
			final AsyncCallback<ResultInfo, Void> callback) {
		List<ReserveInfo> _list = queryReserves("userId=? and portalId=? and channelId=? and reserveTime=?", new String[] { Integer.toString(userId),
				Integer.toString(54), Integer.toString(channelId), reserveTime });

		// Answers with a success result when the reservation is already cached; with no usable
		// callback the request is sent anyway.
		if (!_list.isEmpty() && (callback != null) && !callback.isDone()) {

			// 预约单已存在
			ResultInfo ri = new ResultInfo();
			ri.setMsg("操作成功");
			ri.setSuccess(true);

			callback.onResult(ri, null);

			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("portalId", 54);
		params.put("channelId", channelId);
		params.put("reserveContent", reserveContent);
		params.put("reserveTime", reserveTime);

		HttpRequest request = new PortalQueryRequest(context);
		request.prepare();
		request.usePost();
		request.setTag("reserve_save");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/reserve/reserve_save"));
		request.setParams(params);
		// ReserveSaveCallback stores the server's copy of the reservation locally before notifying
		// the caller.
		request.send(new ReserveSaveCallback(this, callback));
	}

	/** 获取预约单列表 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final synchronized void fetchReserveList(Context context, int userId, final AsyncCallback<Boolean, List<ReserveInfo>> callback) {
		HttpRequest request = new PortalQueryRequest(context);
		request.prepare();
		request.setTag("预约列表");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/reserve/reserve_list"));
		// Asks for newest-first results by sorting on id descending.
		request.setQuery("userId=" + userId + "&portalId=54&sort=id&dir=desc");
		request.send(new ReserveListCallback(this, userId, callback));
	}

	/** 删除预约单 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final synchronized void deleteReserveIds(Context context, String[] reserveIds, final AsyncCallback<ResultInfo, Void> callback) {
		// An empty id array fails at once, with no request sent.
		if (reserveIds.length == 0) {
			if ((callback != null) && (!callback.isDone())) {
				ResultInfo ri = new ResultInfo();
				ri.setSuccess(false);
				ri.setMsg("操作失败");
				callback.onResult(ri, null);
			}
			return;
		}

		String ids = "";
		int i = 0;
		int n = reserveIds.length;

		// Joins ids with commas and no trailing separator, so ["3", "8"] becomes "3,8".
		while (i < n) {
			if (i == 0) {
				ids = ids + reserveIds[i];
			} else {
				ids = ids + "," + reserveIds[i];
			}

			i++;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		params.put("portalId", 54);

		HttpRequest request = new PortalQueryRequest(context);
		request.prepare();
		request.usePost();
		request.setTag("reserve_delete");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/reserve/reserve_delete"));
		request.setParams(params);
		// The joined string goes to ReserveDeleteCallback so the same ids are deleted locally
		// after a successful reply.
		request.send(new ReserveDeleteCallback(this, ids, callback));
	}

	/** 判断是否存在这条预约单 */
	public final synchronized boolean hasReserve(int userId, int channelId, String reserveTime) {
		List<ReserveInfo> _list = queryReserves("userId=? and portalId=? and channelId=? and reserveTime=?", new String[] { Integer.toString(userId),
				Integer.toString(54), Integer.toString(channelId), reserveTime });
		// Checks the local cache only, so it can lag the server until fetchReserveList completes.
		return !(_list.isEmpty());
	}
}
