/*
 * Wraps three POST calls on a user's followed games: add one game, list every followed game, and
 * delete games named in an id string. Each call builds a PortalQueryRequest with a hand-written
 * form string. A dedicated callback then delivers a ResultInfo for add and delete, or a list for
 * the query.
 */
package com.jalnefen.pms.api;

import android.content.Context;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.GameFollow;
import com.jalnefen.pms.core.pojo.ResultInfo;

import java.util.List;

import org.ql.util.http.HttpRequest;
import smc.ng.request.PortalQueryRequest;

public final class GameFollowApi {

	/**
	 * 添加比赛关注
	 */
	public static void addGameFollow(Context c, int userId, int gameId,
			AsyncCallback<ResultInfo, Void> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.usePost();
		// Caching is turned off for the add and delete calls, while the list query leaves it at
		// its default.
		request.disableCache();
		request.setName("添加比赛关注_" + gameId);
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/game/follow/follow_save"));
		// For userId 5 and gameId 9 the body reads userId=5&gameId=9&portalId=54.
		String params = "userId=" + userId + "&gameId=" + gameId + "&portalId=54";
		request.setParamString(params);
		request.execute(new AddFollowCallback(callback));
	}

	/**
	 * 查询用户关注的比赛列表。
	 */
	public static void getGameFollows(Context c, int userId,
			AsyncCallback<Boolean, List<GameFollow>> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.usePost();
		// The request name carries the user id, so list requests for different users get different
		// names.
		request.setName("用户关注的比赛列表_" + userId);
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/game/follow/follow_list"));
		String params = "userId=" + userId + "&portalId=54";
		request.setParamString(params);
		request.execute(new GameFollowListCallback(callback));
	}

	/**
	 * 删除比赛关注
	 */
	public static void deleteGameFollow(Context c, int userId, String gameIds,
			AsyncCallback<ResultInfo, Void> callback) {
		HttpRequest request = new PortalQueryRequest(c);
		request.usePost();
		request.disableCache();
		request.setName("删除比赛关注_" + gameIds);
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/game/follow/follow_delete"));
		// gameIds goes into the form string unchanged, so the caller must supply it in the format
		// the server expects.
		String params = "userId=" + userId + "&gameIds=" + gameIds
				+ "&portalId=54";
		request.setParamString(params);
		request.execute(new DeleteFollowCallback(callback));
	}
}
