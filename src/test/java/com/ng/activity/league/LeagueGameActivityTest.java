package com.ng.activity.league;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnefen.pms.core.pojo.ResultInfo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.ui.AsyncCallback;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import portal.PortalRule;
import portal.PortalServer;
import smc.ng.dxtv.hq.R;

/** A league's schedule: the round nearest now by date, another round on a tap, follow marks and polled scores. */
@RunWith(RobolectricTestRunner.class)
public class LeagueGameActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\"}],"
			+ "\"leagues\":[{\"id\":9,\"shortName\":\"中超\",\"season\":\"2024\"}],\"rounds\":["
			+ "{\"leagueId\":9,\"season\":\"2024\",\"gameRound\":\"第1轮\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2020-01-02 00:00:00\"},"
			+ "{\"leagueId\":9,\"season\":\"2024\",\"gameRound\":\"第2轮\",\"startTime\":\"2099-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}],\"games\":["
			+ "{\"id\":11,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第1轮\",\"gameName\":\"甲-乙\",\"gameResult\":\"0:0\",\"startTime\":\"2020-01-01 19:30:00\"},"
			+ "{\"id\":12,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第1轮\",\"gameName\":\"丙-丁\",\"gameResult\":\"1:1\",\"startTime\":\"2020-01-02 15:00:00\"},"
			+ "{\"id\":21,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第2轮\",\"gameName\":\"甲-丙\",\"gameResult\":\"-\",\"startTime\":\"2099-01-01 19:30:00\"}]}");

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ActivityController<LeagueGameActivity> open() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueGameActivity.class).putExtra("id", 9);
		ActivityController<LeagueGameActivity> c = Robolectric.buildActivity(LeagueGameActivity.class, intent).setup();
		await(() -> c.get().gameListAdapter.getGroupCount() > 0);
		return c;
	}

	private static View game(LeagueGameActivity a, int group, int child) {
		return a.gameListAdapter.getChildView(group, child, false, null, a.gameListView);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int mark(LeagueGameActivity a) {
		return shadowOf(((ImageView) game(a, 0, 0).findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheRoundNearestNowByDateThenAnotherRound() throws Exception {
		LeagueGameActivity a = open().get();
		assertEquals("中超", a.titleView.getText().toString());
		assertEquals(2, a.gameListAdapter.getGroupCount());
		assertEquals("2020-01-01", text(a.gameListAdapter.getGroupView(0, true, null, a.gameListView), R.id.tv1));
		assertEquals("甲-乙", text(game(a, 0, 0), R.id.tv_info));
		assertEquals("19:30", text(game(a, 0, 0), R.id.tv_time));
		assertEquals("丙-丁", text(game(a, 1, 0), R.id.tv_info));
		ListView rounds = a.roundListView;
		rounds.performItemClick(rounds.getAdapter().getView(2, null, rounds), 2, 1);
		await(() -> a.gameListAdapter.getGroupCount() == 1);
		assertEquals("甲-丙", text(game(a, 0, 0), R.id.tv_info));
	}

	@Test
	public void followsAndUnfollowsAGameOnce() throws Exception {
		boolean[] in = new boolean[1];
		AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), "fan", "pw", 2, new AsyncCallback<ResultInfo, UserInfo>() {
			@Override
			public void onResult(ResultInfo result, UserInfo user) {
				in[0] = user != null;
			}
		});
		await(() -> in[0]);
		LeagueGameActivity a = open().get();
		assertEquals(R.drawable.events_follow, mark(a));
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		await(() -> mark(a) == R.drawable.events_follow2);
		assertEquals(1, portal.server().requests("/pms-service/game/follow/follow_save").size());
		assertEquals("11", portal.server().list("follows").get(0).get("gameId").getAsString());
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		await(() -> mark(a) == R.drawable.events_follow);
		assertEquals("11", portal.server().requests("/pms-service/game/follow/follow_delete").get(0).get("gameIds"));
		assertEquals(0, portal.server().list("follows").size());
	}

	@Test
	public void showsAScoreChangeAfterThePoll() throws Exception {
		ActivityController<LeagueGameActivity> c = open();
		LeagueGameActivity a = c.get();
		assertEquals("0:0", text(game(a, 0, 0), R.id.tv_score));
		PortalServer server = portal.server();
		Field db = PortalServer.class.getDeclaredField("db");
		db.setAccessible(true);
		synchronized (server) {
			for (JsonElement g : ((JsonObject) db.get(server)).getAsJsonArray("games")) {
				if (g.getAsJsonObject().get("id").getAsInt() == 11) {
					g.getAsJsonObject().addProperty("gameResult", "2:1");
				}
			}
		}
		c.pause().resume();
		for (int i = 0; i < 100 && !text(game(a, 0, 0), R.id.tv_score).equals("2:1"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals("2:1", text(game(a, 0, 0), R.id.tv_score));
		c.pause();
	}
}
