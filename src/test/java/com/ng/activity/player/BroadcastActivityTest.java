/*
 * Opens BroadcastActivity on a stub channel 1 with two live resources and one lookback resource.
 * Its programmes start at 00:00:00, 00:00:01 and 23:59:59, so at nearly any run time the first is
 * past, the second is on air and the third lies ahead. MediaPlayer.lastDataSource records the URL
 * handed to the player. The tests check the live URL at quality 0, the guide buttons, the lookback
 * URL with begin and end, a reserve and unreserve round trip, and that an unknown id starts
 * nothing.
 */
package com.ng.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ng.account.AccountManager;
import com.ng.settings.PlayerSettings;

import io.vov.vitamio.MediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** A live channel: its stream at the saved quality, its guide, replay of a past programme, reserving a future one. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {

	/**
	 * LIVE is the second live resource, the one expected at quality 0, and LOOKBACK is the only
	 * lookback resource. Checks match on prefixes because query parameters follow.
	 */
	private static final String LIVE = "http://gateway.example:2080/live/1_sd.m3u8", LOOKBACK = "http://gateway.example:2080/lookback/1.m3u8";

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\"}],"
			+ "\"channels\":[{\"id\":1,\"channelName\":\"体育一台\",\"replayFlag\":1,\"replayTime\":24,\"resources\":["
			+ "{\"resType\":1,\"resName\":\"高清\",\"resUrl\":\"http://gateway.example:2080/live/1_hd.m3u8\"},"
			+ "{\"resType\":1,\"resName\":\"标清\",\"resUrl\":\"" + LIVE + "\"},{\"resType\":2,\"resName\":\"高清\",\"resUrl\":\"" + LOOKBACK + "\"}]}],"
			+ "\"programs\":[{\"channelId\":1,\"programName\":\"早间新闻\",\"startTime\":\"00:00:00\"},"
			+ "{\"channelId\":1,\"programName\":\"全天直播\",\"startTime\":\"00:00:01\"},{\"channelId\":1,\"programName\":\"晚间赛事\",\"startTime\":\"23:59:59\"}]}");

	@Before
	public void reset() {
		MediaPlayer.lastDataSource = null;
		GlobalRefs.shared = null;
		AccountManager.getInstance().logout();
		new PlayerSettings(RuntimeEnvironment.getApplication()).setQuality(0);
	}

	/**
	 * Builds the activity with the extras the screen reads: the video id, contentType 4, feeFlag 0
	 * and parentid -1.
	 */
	private static BroadcastActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastActivity.class)
				.putExtra("videoId", id).putExtra("contentType", 4).putExtra("feeFlag", 0).putExtra("parentid", -1);
		return Robolectric.buildActivity(BroadcastActivity.class, intent).setup().get();
	}

	/**
	 * The guide is the list view inside the fragment at pager index 3; that fragment's view exists
	 * only once it is created, hence the wait in openChannelAndGuide.
	 */
	private static ListView guide(BroadcastActivity a) {
		return (ListView) a.pagerAdapter.getFragments().get(3).getView().findViewById(R.id.listView);
	}

	/**
	 * Inflates a fresh view for position row of the guide adapter and returns its play button,
	 * whose text shows that programme's state.
	 */
	private static TextView button(BroadcastActivity a, int row) {
		return (TextView) guide(a).getAdapter().getView(row, null, guide(a)).findViewById(R.id.btn_play);
	}

	private BroadcastActivity openChannelAndGuide() throws InterruptedException {
		BroadcastActivity a = open(1);
		// Ready once the player exists, the guide fragment has a view and the guide lists all
		// three programmes.
		await(() -> a.player != null && a.pagerAdapter.getFragments().get(3).getView() != null && guide(a).getAdapter().getCount() == 3);
		return a;
	}

	@Test
	public void playsTheLiveStreamAtTheSavedQualityAndMarksTheCurrentProgramme() throws Exception {
		BroadcastActivity a = openChannelAndGuide();
		assertEquals("体育一台", a.titleView.getText().toString());
		a.findViewById(R.id.mini_mediacontroller_play_pause).performClick();
		// The URL must start with LIVE followed by a sec parameter, and its query must carry
		// portalId 54, contentType 4 and pid 1.
		assertTrue(MediaPlayer.lastDataSource, MediaPlayer.lastDataSource.startsWith(LIVE + "?sec="));
		assertTrue(MediaPlayer.lastDataSource, MediaPlayer.lastDataSource.contains("&portalId=54&contentType=4&pid=1&"));
		await(() -> a.player.isPrepared() && button(a, 1).getText().toString().equals("直播中"));
		assertTrue(a.player.isPrepared());
		assertEquals("早间新闻", ((TextView) guide(a).getAdapter().getView(0, null, guide(a)).findViewById(R.id.content)).getText().toString());
		assertEquals("直播中", button(a, 1).getText().toString());
		assertEquals("回看", button(a, 0).getText().toString());
		assertEquals("预约", button(a, 2).getText().toString());
	}

	@Test
	public void aPastProgrammePlaysTheLookbackStreamWithBeginAndEnd() throws Exception {
		BroadcastActivity a = openChannelAndGuide();
		button(a, 0).performClick();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// For the programme at 00:00:00, begin is today's date plus -00:00:00 and end is today's
		// date plus -02:00:00, with the date formatted yyyy-MM-dd.
		assertTrue(MediaPlayer.lastDataSource, MediaPlayer.lastDataSource.startsWith(LOOKBACK + "?begin=" + day + "-00:00:00&end=" + day + "-02:00:00&sec="));
	}

	@Test
	public void aFutureProgrammeIsReservedAndUnreserved() throws Exception {
		// Reserving needs a signed-in user; this stub's only user has id 5.
		Steps.signIn("fan", "pw");
		BroadcastActivity a = openChannelAndGuide();
		button(a, 2).performClick();
		await(() -> button(a, 2).getText().toString().equals("已预约"));
		assertEquals("晚间赛事", portal.server().requests("/pms-service/reserve/reserve_save").get(0).get("reserveContent"));
		assertEquals("已预约", button(a, 2).getText().toString());
		button(a, 2).performClick();
		// Unreserving must empty the stub's reserves and turn the button back, with exactly one
		// reserve_delete sent.
		await(() -> portal.server().list("reserves").isEmpty() && button(a, 2).getText().toString().equals("预约"));
		assertEquals(1, portal.server().requests("/pms-service/reserve/reserve_delete").size());
		assertEquals("预约", button(a, 2).getText().toString());
	}

	@Test
	public void anUnknownChannelLeavesThePlayerUnstarted() throws Exception {
		BroadcastActivity a = open(99);
		// Id 99 matches no stub channel. After the request the test sleeps 300 ms and idles the
		// main looper so late callbacks have run. It then checks that no channel, player or data
		// source was set.
		await(() -> !portal.server().requests("/pms-service/broadcast/broadcast_detail").isEmpty());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(a.channel);
		assertNull(a.player);
		assertNull(MediaPlayer.lastDataSource);
	}
}
