/*
 * Exercises a league's schedule against one league with two rounds, one long past and one far
 * ahead, and three games. open() returns the controller so a test can pause and resume the
 * activity. The tests read games through the expandable list's adapter, which groups them by date.
 * They tap a round, tap the follow mark and check what the server stored, and restart the server
 * with a new score to see the poll bring it in.
 */
package com.ng.activity.league;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** A league's schedule: the round nearest now by date, another round on a tap, follow marks and polled scores. */
@RunWith(RobolectricTestRunner.class)
public class LeagueGameActivityTest {

	/**
	 * Round 1's two games fall on different days, so its schedule has two date groups, while round
	 * 2 holds game 21 only. Game 11's 0:0 is the score the poll test replaces.
	 */
	private static final String DATA = "{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\"}],"
			+ "\"leagues\":[{\"id\":9,\"shortName\":\"中超\",\"season\":\"2024\"}],\"rounds\":["
			+ "{\"leagueId\":9,\"season\":\"2024\",\"gameRound\":\"第1轮\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2020-01-02 00:00:00\"},"
			+ "{\"leagueId\":9,\"season\":\"2024\",\"gameRound\":\"第2轮\",\"startTime\":\"2099-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}],\"games\":["
			+ "{\"id\":11,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第1轮\",\"gameName\":\"甲-乙\",\"gameResult\":\"0:0\",\"startTime\":\"2020-01-01 19:30:00\"},"
			+ "{\"id\":12,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第1轮\",\"gameName\":\"丙-丁\",\"gameResult\":\"1:1\",\"startTime\":\"2020-01-02 15:00:00\"},"
			+ "{\"id\":21,\"leagueId\":9,\"leagueLevel\":1,\"gameRound\":\"第2轮\",\"gameName\":\"甲-丙\",\"gameResult\":\"-\",\"startTime\":\"2099-01-01 19:30:00\"}]}";

	@Rule
	public PortalRule portal = new PortalRule(DATA);

	private static ActivityController<LeagueGameActivity> open() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeagueGameActivity.class).putExtra("id", 9);
		ActivityController<LeagueGameActivity> c = Robolectric.buildActivity(LeagueGameActivity.class, intent).setup();
		// Waits for the first date group, which appears only once the round and its games have
		// loaded.
		await(() -> c.get().gameListAdapter.getGroupCount() > 0);
		return c;
	}

	/**
	 * Renders a game row fresh, as not the last child and with no recycled view.
	 */
	private static View game(LeagueGameActivity a, int group, int child) {
		return a.gameListAdapter.getChildView(group, child, false, null, a.gameListView);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Reads which drawable resource the first game's follow mark was created from, which tells
	 * followed from unfollowed.
	 */
	private static int mark(LeagueGameActivity a) {
		return shadowOf(((ImageView) game(a, 0, 0).findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheRoundNearestNowByDateThenAnotherRound() throws Exception {
		LeagueGameActivity a = open().get();
		assertEquals("中超", a.titleView.getText().toString());
		// The two groups are the two dates of round 1's games.
		assertEquals(2, a.gameListAdapter.getGroupCount());
		assertEquals("2020-01-01", text(a.gameListAdapter.getGroupView(0, true, null, a.gameListView), R.id.tv1));
		assertEquals("甲-乙", text(game(a, 0, 0), R.id.tv_info));
		// The time cell shows only the hours and minutes of the start time.
		assertEquals("19:30", text(game(a, 0, 0), R.id.tv_time));
		assertEquals("丙-丁", text(game(a, 1, 0), R.id.tv_info));
		ListView rounds = a.roundListView;
		// Position 2 of the rounds list selects round 2, whose single game then forms one group.
		rounds.performItemClick(rounds.getAdapter().getView(2, null, rounds), 2, 1);
		await(() -> a.gameListAdapter.getGroupCount() == 1);
		assertEquals("甲-丙", text(game(a, 0, 0), R.id.tv_info));
	}

	@Test
	public void followsAndUnfollowsAGameOnce() throws Exception {
		Steps.signIn("fan", "pw");
		LeagueGameActivity a = open().get();
		assertEquals(R.drawable.events_follow, mark(a));
		// Two taps before any answer must still send exactly one save request.
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		// The mark switches once the server has answered the follow.
		await(() -> mark(a) == R.drawable.events_follow2);
		assertEquals(1, portal.server().requests("/pms-service/game/follow/follow_save").size());
		assertEquals("11", portal.server().list("follows").get(0).get("gameId").getAsString());
		game(a, 0, 0).findViewById(R.id.iv_follow).performClick();
		await(() -> mark(a) == R.drawable.events_follow);
		// Unfollowing sends the game id as gameIds and removes the stored follow.
		assertEquals("11", portal.server().requests("/pms-service/game/follow/follow_delete").get(0).get("gameIds"));
		assertEquals(0, portal.server().list("follows").size());
	}

	@Test
	public void showsAScoreChangeAfterThePoll() throws Exception {
		ActivityController<LeagueGameActivity> c = open();
		LeagueGameActivity a = c.get();
		assertEquals("0:0", text(game(a, 0, 0), R.id.tv_score));
		// Restarts the server with game 11 scored 2:1 and everything else unchanged.
		portal.restart(DATA.replace("\"0:0\"", "\"2:1\""));
		c.pause().resume();
		// Makes up to 100 tries until the score cell shows 2:1; each try sleeps 50 ms of real time
		// for the network answer and advances the main looper by one second for timed work.
		for (int i = 0; i < 100 && !text(game(a, 0, 0), R.id.tv_score).equals("2:1"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals("2:1", text(game(a, 0, 0), R.id.tv_score));
		c.pause();
	}
}
