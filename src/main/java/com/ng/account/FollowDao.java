/*
 * Keeps a local SQLite copy of the games each user follows in the gamefollow table. Each row holds
 * ids, a status column and the whole GameFollow as JSON in json_set. Reads parse that JSON with
 * Gson and overlay the status column. follow and unfollow first write a provisional status (2
 * pending, 3 canceling) and then call GameFollowApi, and FollowCallback or UnfollowCallback
 * settles the rows when the server answers. fetchFollows replaces a user's rows through
 * FetchCallback. The public methods are synchronized on the shared instance.
 */
package com.ng.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ng.AppContext;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.api.GameFollowApi;
import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.GameInfo;
import com.jalnefen.pms.core.pojo.ResultInfo;
import org.ql.util.log.Logger;
import smc.ng.db.schema.AccountDbHelper;

import java.util.ArrayList;
import java.util.List;

public class FollowDao {
	protected final String TAG = FollowDao.class.getSimpleName();

	/** singleton instance */
	private static FollowDao instance = null;

	AccountDbHelper dbHelper = null;

	/** private constructor to avoid direct instantiation */
	private FollowDao() {
		this.dbHelper = AppDatabase.getInstance().getHelper();
	}

	/**
	 * Get singleton instance
	 * 
	 * @return the singleton instance
	 */
	public static synchronized FollowDao getInstance() {
		// The instance is rebuilt with a fresh helper from AppDatabase whenever there is none or
		// its helper is null or reports closed.
		if (instance == null || instance.dbHelper == null
				|| instance.dbHelper.isClosed()) {
			instance = new FollowDao();
		}
		return instance;
	}

	/**
	 * query local follows that have a game name
	 * 
	 * @return
	 */
	private synchronized List<GameFollow> queryNamedFollows(String selection,
			String[] selectionArgs) {
		List<GameFollow> list = new ArrayList<GameFollow>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// query
		Cursor cursor = db.query("gamefollow", null, selection,
				selectionArgs, null, null, null);

		// Rows with empty json_set or a null parse are skipped, and the status column overrides
		// any status in the JSON. Entries whose parsed game name is empty are also dropped here.
		while (cursor.moveToNext()) {
			String json_set = cursor.getString(cursor
					.getColumnIndex("json_set"));
			if (TextUtils.isEmpty(json_set))
				continue;

			GameFollow follow = AppUtils.getGson().fromJson(json_set,
					new NamedFollowTypeToken(this).getType());

			if (follow != null) {
				follow.setStatus(cursor.getInt(cursor
						.getColumnIndex("status")));
				if (!TextUtils.isEmpty(follow.getGameName()))
					list.add(follow);
			}
		}
		cursor.moveToLast();
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * replace the records of the user in local database
	 * 
	 * @param list
	 */
	synchronized void saveFollows(int userId, List<GameFollow> list) {
		// Returning before the delete means an empty or null server list keeps the user's old
		// follows.
		if (list == null || list.isEmpty())
			return;

		// Deleting first makes this a full replacement. For example, stored games 1, 2 and 3 with
		// an incoming list of 2 and 4 leave only rows 2 and 4.
		deleteFollows("userId=?",
				new String[] { Integer.toString(userId) });

		// open database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insert
		for (GameFollow follow : list) {
			// Each entry is set to status 1 before both the status column and the JSON are
			// written, so the two agree.
			follow.setStatus(1);
			ContentValues values = new ContentValues();
			values.put("gameId", follow.getGameId());
			values.put("status", follow.getStatus());
			// This column comes from each GameFollow, while the delete above uses the userId
			// parameter.
			values.put("userId", follow.getUserId());
			values.put("gameName", follow.getGameName());

			String json_set = AppUtils.getGson().toJson(follow);
			values.put("json_set", json_set);

			db.insert("gamefollow", null, values);
		}
		db.close();
	}

	/**
	 * add or update records to local database
	 * 
	 * @param follows
	 */
	synchronized void upsertFollows(int userId, GameFollow... follows) {

		// An empty or null argument leaves the table unchanged.
		if (follows == null || follows.length == 0)
			return;

		// open database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insert
		for (GameFollow follow : follows) {
			// query
			Cursor cursor = db.rawQuery("SELECT * FROM gamefollow WHERE userId='"
					+ userId + "' and gameId='"
					+ follow.getGameId() + "'", null);

			// The userId and gameId lookup decides between updating an existing row and inserting
			// a new one, keeping at most one row per pair through this path.
			int count = cursor.getCount();
			cursor.close();

			if (count > 0) {
				ContentValues values = new ContentValues();
				values.put("gameId", follow.getGameId());
				values.put("status", follow.getStatus());
				values.put("userId", follow.getUserId());
				// An empty name leaves the gameName column as it was on update and unset on
				// insert. The name filter in queryNamedFollows reads json_set, not this column.
				if (!TextUtils.isEmpty(follow.getGameName())) {
					values.put("gameName",
							follow.getGameName());
				}

				String json_set = AppUtils.getGson().toJson(follow);
				values.put("json_set", json_set);

				db.update("gamefollow", values,
						"userId=? and gameId=?",
						new String[] { Integer.toString(userId),
								Integer.toString(follow.getGameId()) });

			} else {
				ContentValues values = new ContentValues();
				values.put("gameId", follow.getGameId());
				values.put("status", follow.getStatus());
				values.put("userId", follow.getUserId());
				if (!TextUtils.isEmpty(follow.getGameName())) {
					values.put("gameName",
							follow.getGameName());
				}

				String json_set = AppUtils.getGson().toJson(follow);
				values.put("json_set", json_set);

				db.insert("gamefollow", null, values);
			}
		}
		db.close();
	}

	final synchronized boolean deleteFollows(String selection,
			String[] selectionArgs) {
		// open database
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Selection and arguments are passed through unchanged, so callers must supply one
		// argument per placeholder. The result is true when at least one row was removed.
		int row = db.delete("gamefollow", selection,
				selectionArgs);
		return row > 0;
	}

	/**
	 * query local follows
	 * 
	 * @return
	 */
	private synchronized List<GameFollow> queryFollows(String selection,
			String[] selectionArgs) {
		List<GameFollow> list = new ArrayList<GameFollow>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// query
		Cursor cursor = db.query("gamefollow", null, selection,
				selectionArgs, null, null, null);

		// The parsing matches queryNamedFollows but has no game-name filter, so status lookups
		// also see rows stored without a name.
		while (cursor.moveToNext()) {
			String json_set = cursor.getString(cursor
					.getColumnIndex("json_set"));
			if (TextUtils.isEmpty(json_set))
				continue;

			GameFollow follow = AppUtils.getGson().fromJson(json_set,
					new FollowListTypeToken(this).getType());

			if (follow != null) {
				follow.setStatus(cursor.getInt(cursor
						.getColumnIndex("status")));
				list.add(follow);
			}
		}
		cursor.moveToLast();
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * get follow count of specified user
	 * 
	 * @param userId
	 * @return the follow count. 0 means the user follows nothing.
	 */
	public final synchronized int getFollowCount(int userId) {
		// Only named rows with status 1 are counted, so pending (2) and canceling (3) follows are
		// excluded.
		List<GameFollow> list = queryNamedFollows("userId=? AND status=?",
				new String[] { Integer.toString(userId),
						Integer.toString(1) });
		return list.size();
	}

	/**
	 * query whether a game is followed by user.
	 * 
	 * @param userId
	 *            ID of the user
	 * @param gameId
	 *            ID of the game
	 * @return 0:none 1:normal 2:pending request 3:canceling
	 *         request
	 */
	public final synchronized int getFollowStatus(int userId, int gameId) {
		List<GameFollow> list = queryFollows("userId=? AND gameId=?",
				new String[] { Integer.toString(userId),
						Integer.toString(gameId) });
		// With several matching rows the first one returned wins, and no row yields 0.
		if (!list.isEmpty())
			return list.get(0).getStatus();
		else
			return 0;
	}

	/**
	 * refresh following list
	 */
	public final synchronized void fetchFollows(Context context, int userId) {
		// Returns at once, and the local table changes only when FetchCallback runs.
		GameFollowApi.getGameFollows(context, userId,
				new FetchCallback(this, userId));
	}

	/**
	 * follow
	 * 
	 * @param context
	 * @param userId
	 * @param gameInfo
	 * @param callback
	 */
	public final synchronized void follow(final Context context,
			final int userId, final GameInfo gameInfo,
			final AsyncCallback<ResultInfo, Void> callback) {
		// A null gameInfo is reported as success with no local or remote change.
		if (gameInfo == null) {
			ResultInfo info = new ResultInfo();
			info.setSuccess(true);
			info.setMsg("操作成功");
			callback.onResult(info, null);
			return;
		}
		final int gameId = gameInfo.getId();

		List<GameFollow> list = queryNamedFollows("userId=? AND gameId=? AND status=?",
				new String[] {
				Integer.toString(userId), Integer.toString(gameId),
				Integer.toString(1) });

		// An existing named status-1 row is reported as success without a server call. If the
		// callback is already done, execution continues and the follow is sent again.
		if (!list.isEmpty() && !callback.isDone()) {
			ResultInfo info = new ResultInfo();
			info.setSuccess(true);
			info.setMsg("操作成功");
			callback.onResult(info, null);
			return;
		}

		Gson gson = AppUtils.getGson();

		// Round-tripping GameInfo through JSON copies the fields that share names with GameFollow.
		// userId and gameId are then set explicitly.
		String json_set = gson.toJson(gameInfo);

		final GameFollow follow = gson.fromJson(json_set,
				new FollowDetailTypeToken(this).getType());

		// Status 2 marks the row pending until FollowCallback sets it to 1 or deletes it.
		follow.setStatus(2);
		follow.setUserId(userId);
		follow.setGameId(gameId);

		// update local
		upsertFollows(userId,follow);

		// update remote
		GameFollowApi.addGameFollow(AppContext.getContext(), userId, gameId,
				new FollowCallback(this, follow, userId, gameId, callback,
						context));

	}

	/**
	 * unfollow; the local records are marked as canceling until the server
	 * answers.
	 * 
	 * @param context
	 * @param userId
	 * @param gameIds
	 * @param callback
	 */
	public final synchronized void unfollow(final Context context,
			final int userId, final List<String> gameIds,
			final AsyncCallback<ResultInfo, Void> callback) {
		// An empty id list fails immediately, and neither the table nor the server is touched.
		if (gameIds.isEmpty()) {
			if (!callback.isDone()) {
				ResultInfo info = new ResultInfo();
				info.setSuccess(false);
				info.setMsg("操作失败");
				callback.onResult(info, null);
			}
			return;
		}

		// The ids are joined with commas, so ["5","9"] becomes "5,9". That string goes to both
		// deleteGameFollow and UnfollowCallback.
		StringBuilder value = new StringBuilder(gameIds.get(0));
		int count = gameIds.size();
		for (int index = 1; index < count; index++) {
			value.append("," + gameIds.get(index));
		}

		final String gameId = value.toString();

		Logger.info("t","value=" + gameId);

		// update local
		String[] whereArgs = gameIdArgs(userId, gameId);
		// Every listed row is set to status 3 before the server call, and UnfollowCallback later
		// deletes those rows or restores status 1.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 3);
		db.update("gamefollow", values, gameIdSelection(whereArgs.length),
				whereArgs);

		// update remote
		GameFollowApi.deleteGameFollow(AppContext.getContext(), userId,
				gameId,
				new UnfollowCallback(this, userId, gameId, callback,
						context));

	}

	/**
	 * get local follows
	 * 
	 * @param userId
	 * @return
	 */
	public final synchronized List<GameFollow> getFollows(int userId) {
		// Returns the same named status-1 rows that getFollowCount counts.
		return queryNamedFollows("userId=? AND status=?",
				new String[] { Integer.toString(userId),
						Integer.toString(1) });
	}

	/**
	 * The userId comes first, followed by the trimmed ids. For example, user 7 with "5, 9" gives
	 * ["7","5","9"].
	 */
	private static String[] gameIdArgs(int userId, String gameIds) {
		String[] ids = gameIds.split(",");
		String[] args = new String[ids.length + 1];
		args[0] = Integer.toString(userId);
		for (int i = 0; i < ids.length; i++) {
			args[i + 1] = ids[i].trim();
		}
		return args;
	}

	/**
	 * One placeholder is added per argument after the userId, so an argCount of 3 gives "userId=?
	 * AND gameId in (?,?)".
	 */
	private static String gameIdSelection(int argCount) {
		StringBuilder where = new StringBuilder("userId=? AND gameId in (");
		for (int i = 1; i < argCount; i++) {
			if (i > 1)
				where.append(',');
			where.append('?');
		}
		return where.append(')').toString();
	}

}
