/*
 * Drives the video player screen under Robolectric against a fake portal seeded with one user,
 * three videos and one album, then checks what the screen shows and which requests reach the
 * server. Each test builds the screen through open, which packs the id and content types into the
 * launch intent. It then polls with await until asynchronous loads land in the player field, the
 * tab fragments or the server's request log. reset clears static state in MediaPlayer, GlobalRefs
 * and the account manager before every test, because statics outlive a single test in the same
 * JVM. Videos 2 and 3 carry albumId 1 and are the two entries that the album and related tests
 * expect.
 */
package com.ng.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnefen.pms.core.pojo.CommonContent;
import com.ng.account.AccountManager;

import io.vov.vitamio.MediaPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** Plays a video or an album's episodes, with the details, episodes and related tabs, favourites and comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

	/**
	 * MEDIA is the base of every httpUrl in the seed, so played sources can be matched by prefix.
	 * PIC is a shared tail that adds a picture list and closes the object, so each video literal
	 * below ends without its own closing brace.
	 */
	private static final String MEDIA = "http://gateway.example:2080/media/", PIC = ",\"videoPicture\":[{\"visitPath\":\"http://gateway.example:2080/images/p.png\"}]}";

	/**
	 * Video 1 is a standalone video with a 5400 duration, and videos 2 and 3 are the two episodes
	 * of album 1.
	 */
	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[{\"id\":5,\"account\":\"fan\",\"password\":\"pw\"}],\"videos\":["
			+ "{\"id\":1,\"name\":\"决赛全场回放\",\"description\":\"决赛全场\",\"videoMedias\":[{\"mediaUsageCode\":\"2\",\"mediaUsageDesc\":\"高清\",\"httpUrl\":\"" + MEDIA + "final.mp4\",\"duration\":\"5400\"}]" + PIC + ","
			+ "{\"id\":2,\"name\":\"第1集\",\"horizontalPic\":\"http://gateway.example:2080/images/p.png\",\"albumId\":1,\"videoMedias\":[{\"mediaUsageCode\":\"2\",\"mediaUsageDesc\":\"高清\",\"httpUrl\":\"" + MEDIA + "e1.mp4\"}]" + PIC + ","
			+ "{\"id\":3,\"name\":\"第2集\",\"horizontalPic\":\"http://gateway.example:2080/images/p.png\",\"albumId\":1,\"videoMedias\":[{\"mediaUsageCode\":\"2\",\"mediaUsageDesc\":\"高清\",\"httpUrl\":\"" + MEDIA + "e2.mp4\"}]" + PIC + "],"
			+ "\"albums\":[{\"id\":1,\"albumName\":\"联赛集锦\",\"createTime\":\"2024-05-01 10:00:00\",\"showMode\":1}]}");

	@Before
	public void reset() {
		// Cleared so each test sees only the data source set by its own play action; the album
		// test waits for this to become non-null, which would pass at once if a value were left
		// over.
		MediaPlayer.lastDataSource = null;
		// Resets the static GlobalRefs.shared, then signs out, so favourites and comments start
		// signed out unless a test calls Steps.signIn.
		GlobalRefs.shared = null;
		AccountManager.getInstance().logout();
	}

	/**
	 * Controller of the screen opened most recently; the first test pauses through it, and each
	 * call to open replaces it.
	 */
	private ActivityController<VideoPlayerActivity> screen;

	/**
	 * Opens without a share content type by passing -1.
	 */
	private VideoPlayerActivity open(int id, int contentType) {
		return open(id, contentType, -1);
	}

	/**
	 * feeFlag 0 and parentId -1 are fixed for every screen, and setup takes the activity through
	 * create, start, resume and visible.
	 */
	private VideoPlayerActivity open(int id, int contentType, int shareContentType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("videoId", id)
				.putExtra("contentType", contentType).putExtra("shareContentType", shareContentType).putExtra("feeFlag", 0).putExtra("parentId", -1);
		screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		return screen.get();
	}

	/**
	 * Index 0 is the details tab, 1 the episodes tab and 2 the related tab, as the tests use them;
	 * this returns null until that fragment has a view.
	 */
	private static View tab(VideoPlayerActivity a, int index) {
		return a.adapter.getFragments().get(index).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Opens video 1 as content type 1 and waits until the player exists and the details tab has
	 * filled its name, after which the details assertions are stable.
	 */
	private VideoPlayerActivity openVideo() throws InterruptedException {
		VideoPlayerActivity a = open(1, 1);
		await(() -> a.player != null && tab(a, 0) != null && text(tab(a, 0), R.id.tv_name).length() > 0);
		return a;
	}

	@Test
	public void aVideoShowsItsDetailsAndPlaysItsMediaUrl() throws Exception {
		VideoPlayerActivity a = openVideo();
		assertEquals("决赛全场回放", a.titleText.getText().toString());
		assertEquals("决赛全场回放", text(tab(a, 0), R.id.tv_name));
		assertEquals("简介：决赛全场", text(tab(a, 0), R.id.tv_info));
		// Pressing play sets the data source. Its URL is the media httpUrl with a sec query
		// parameter added, so only the prefix is compared.
		a.findViewById(R.id.mini_mediacontroller_play_pause).performClick();
		assertTrue(MediaPlayer.lastDataSource, MediaPlayer.lastDataSource.startsWith(MEDIA + "final.mp4?sec="));
		await(() -> a.player.isPrepared());
		// Once the player is prepared, the welcome overlay must be hidden.
		assertEquals(View.GONE, a.welcomeLayout.getVisibility());
		// Pausing the screen sends the play log, so the test waits for the log_save request and
		// then checks that it names video 1.
		screen.pause();
		await(() -> !portal.server().requests("/pms-service/video/player/log_save").isEmpty());
		assertEquals("1", portal.server().requests("/pms-service/video/player/log_save").get(0).get("contentId"));
	}

	@Test
	public void theRelatedTabListsSearchRelated() throws Exception {
		VideoPlayerActivity a = openVideo();
		// The list has a header, so its adapter is a HeaderViewListAdapter; unwrapping it gives a
		// count that leaves the header row out.
		ListAdapter related = ((HeaderViewListAdapter) ((ListView) tab(a, 2).findViewById(R.id.listView)).getAdapter()).getWrappedAdapter();
		// The related list loads asynchronously and should hold the two episodes, in seed order.
		await(() -> related.getCount() == 2);
		assertEquals("第1集", ((CommonContent) related.getItem(0)).getName());
		assertEquals("第2集", ((CommonContent) related.getItem(1)).getName());
	}

	@Test
	public void anAlbumListsItsEpisodesAndATapPlaysTheSecond() throws Exception {
		// Content type 12 opens id 1 as the album, so the episodes tab lists the album's two
		// videos.
		VideoPlayerActivity a = open(1, 12);
		await(() -> tab(a, 1) != null && a.player != null);
		ListAdapter episodes = ((GridView) tab(a, 1).findViewById(R.id.gridView)).getAdapter();
		assertEquals(2, episodes.getCount());
		// Builds the second cell straight from the adapter with no parent, then clicks its name
		// view as a tap would.
		View second = episodes.getView(1, null, null);
		assertEquals("第2集", text(second, R.id.tv_name));
		second.findViewById(R.id.tv_name).performClick();
		await(() -> MediaPlayer.lastDataSource != null);
		assertTrue(MediaPlayer.lastDataSource, MediaPlayer.lastDataSource.startsWith(MEDIA + "e2.mp4?sec="));
	}

	@Test
	public void anAlbumsFavouriteIsSavedShownOnReopeningAndRemoved() throws Exception {
		// Signs in as user 5 so the favourite is stored under that id. Share content type 2 is the
		// value that the saved record and the delete request must carry.
		Steps.signIn("fan", "pw");
		VideoPlayerActivity a = open(1, 12, 2);
		await(() -> a.player != null);
		a.findViewById(R.id.btn_collection).performClick();
		// The collect button's tag holds the favourite state: TRUE once saved and FALSE once
		// removed.
		await(() -> Boolean.TRUE.equals(a.collectButton.getTag()));
		List<JsonObject> favorites = portal.server().list("favorites");
		assertEquals(1, favorites.size());
		assertEquals("5", favorites.get(0).get("userId").getAsString());
		assertEquals("1", favorites.get(0).get("contentId").getAsString());
		assertEquals("2", favorites.get(0).get("contentType").getAsString());
		assertEquals("已加入收藏夹", ShadowToast.getTextOfLatestToast());

		// A fresh screen for the same album must read the existing favourite back, so its tag is
		// TRUE right after setup, with no wait and no second save.
		VideoPlayerActivity again = open(1, 12, 2);
		assertEquals(Boolean.TRUE, again.collectButton.getTag());
		again.findViewById(R.id.btn_collection).performClick();
		await(() -> Boolean.FALSE.equals(again.collectButton.getTag()));
		// Only the first screen saved. The second click deleted with contentTypes 2 and emptied
		// the server's favourites list.
		assertEquals(1, portal.server().requests("/pms-service/favorite/favorite_save").size());
		assertEquals("2", portal.server().requests("/pms-service/favorite/favorite_delete").get(0).get("contentTypes"));
		assertTrue(portal.server().list("favorites").isEmpty());
	}

	@Test
	public void aOneCharacterCommentIsRefused() throws Exception {
		Steps.signIn("fan", "pw");
		VideoPlayerActivity a = openVideo();
		((EditText) a.findViewById(R.id.btn_comment)).setText("好");
		// One character is below the accepted comment length, so sending is refused on the device.
		a.findViewById(R.id.btn_comment_send).performClick();
		// There is no state to await here, so the test sleeps briefly for background work and then
		// drains the main looper before checking the toast and that no comment_save request went
		// out.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请认真填写评论内容！", ShadowToast.getTextOfLatestToast());
		assertTrue(portal.server().requests("/pms-service/comment/comment_save").isEmpty());
	}
}
