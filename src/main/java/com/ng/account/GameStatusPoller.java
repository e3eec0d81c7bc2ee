package com.ng.account;

import com.google.gson.Gson;
import com.ng.feeflag.AppUtils;
import com.ng.settings.PlayerSettings;
import com.jalnefen.pms.core.pojo.GameStatus;
import org.ql.util.http.HttpResponse2;
import smc.ng.request.PortalQueryRequest;

import java.util.ArrayList;

final class GameStatusPoller extends Thread {

	final GameStatusCache owner;

	/**
	 * The loop runs until stopUpdate clears this flag, a wait is interrupted or refresh is off.
	 */
	volatile boolean running = true;

	public GameStatusPoller(GameStatusCache owner) {
		super();
		this.owner = owner;
		// init

		owner.statusClient = new PortalQueryRequest(owner.context);
		owner.statusClient.prepare();
		owner.statusClient.clearParams();
		owner.statusClient.setUrl(AppUtils.buildApiUrl("/pms-service/game/game_status_list?leagueLevel=1"));
		owner.statusClient.setTag("比赛状态自动刷新");
	}

	@Override
	public final void run() {
		while (running) {

			try {
				// One second passes before every request, including the first.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				running = false;
				break;
			}
			// get status
			HttpResponse2 resp = owner.statusClient.execute();

			// Only a body starting with "[" is parsed as a list. Anything else keeps the previous
			// map.
			if (resp.getResult() != null&&resp.getContent().startsWith("[")) {
				Gson gson = AppUtils.getGson();
				owner.statusList = gson.fromJson(resp.getContent(),
						new GameStatusListTypeToken(this).getType());

				// Cleared and refilled, so games missing from the new list lose their cached
				// status.
				owner.statusMap.clear();
				if (owner.statusList != null && owner.statusList.size() > 0) {
					for (GameStatus status : owner.statusList) {
						owner.statusMap.put(Integer.toString(status.getId()), status);
					}
				}
			}
			// get refresh interval 0 means do not refresh
			int tick = new PlayerSettings(owner.context)
					.getAutoRefreshTime();

			// The value is passed to Thread.sleep, so it is in milliseconds. With refresh off (-1),
			// the loop ends after this request.
			if (tick > 0) {
				try {
					Thread.sleep(tick);
				} catch (InterruptedException e) {
					e.printStackTrace();
					running = false;
				}
			} else {
				running = false;
			}

		}
	}

}
