/*
 * Seeds the stub with user 7, two favorites, one reserve, one follow of game 5 and that game, then
 * logs in and waits until the local stores hold them. It adds one finished download record with
 * its file and builds MyActivity as a child of MainTabActivity. It then reads the four fragments
 * at pager positions 0 to 3. Deleting goes through a row's selector and the confirmation dialog.
 * One favorite is removed locally and on the stub, then the download's record and file are
 * removed.
 */
package com.ng.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ng.account.FavoriteManager;
import com.ng.account.FollowDao;
import com.ng.account.ReserveRepository;
import com.ng.activity.home.MainTabActivity;
import com.ng.downloader.core.DownloadService;
import com.ng.downloader.core.Downloader;
import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** The My tab lists the signed-in user's favorites, downloads, reserves and follows, and deletes what is selected. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("{\"users\":[" + Steps.USER + "],\"favorites\":["
			+ "{\"id\":1,\"userId\":7,\"portalId\":54,\"contentId\":11,\"contentType\":1,\"contentName\":\"进球集锦\"},"
			+ "{\"id\":2,\"userId\":7,\"portalId\":54,\"contentId\":12,\"contentType\":5,\"contentName\":\"赛后评论\"}],"
			+ "\"reserves\":[{\"id\":31,\"userId\":7,\"portalId\":54,\"channelId\":3,\"channelName\":\"体育一台\","
			+ "\"reserveContent\":\"决赛直播\",\"reserveTime\":\"2026-06-01 20:00:00\"}],\"follows\":[{\"userId\":7,\"gameId\":5}],"
			+ "\"games\":[{\"id\":5,\"gameName\":\"红队-蓝队\",\"gameStatus\":1,\"tvLive\":0,\"tempLive\":0,\"startTime\":\"2026-06-01 20:00:00\"}]}");

	/**
	 * Inflates a fresh view for position row with no parent and returns the text of its R.id.name
	 * view.
	 */
	private static String name(BaseAdapter adapter, int row) {
		return ((TextView) adapter.getView(row, null, null).findViewById(R.id.name)).getText().toString();
	}

	/**
	 * Clicks delete, then the positive button of the confirmation dialog that click opened. The
	 * removal finishes asynchronously, so callers wait on the adapter.
	 */
	private static void confirmDelete(MyActivity my) {
		my.deleteButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void listsAndDeletesFavoritesReservesAndDownloads() throws Exception {
		Steps.logIn("13800138000", "secret1");
		// The screen is built only after the local favorites, reserves and follows for user 7
		// match the seeded counts of 2, 1 and 1.
		await(() -> FavoriteManager.getInstance().getFavoriteList(7).size() == 2
				&& ReserveRepository.getInstance().getReservesByUser(7).size() == 1 && FollowDao.getInstance().getFollowCount(7) == 1);

		// The file sits in video/download under the app's download folder as clip.v, so deleting
		// the download can be checked by the file being gone.
		File dir = new File(AppUtils.getVideoDownloadDir(), "video/download");
		dir.mkdirs();
		File file = new File(dir, "clip.v");
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		Downloader done = new Downloader("http://gateway.example:2080/media/clip.mp4", null, "Clip", dir.getPath(), "clip.v");
		done.setType("video");
		// The record is inserted first and then updated with finished set, so the DAO holds a
		// finished video task that points at that file.
		DownloadTaskDao.getInstance().insert(done);
		done.setFinished(true);
		DownloadTaskDao.getInstance().update(done);
		// Robolectric does not create services on its own, so DownloadService is created by hand.
		Robolectric.buildService(DownloadService.class).create();

		// MyActivity is tab 5 of MainTabActivity; its LocalActivityManager can't launch under Robolectric (SDK 35),
		// so the tab is built with the host set as its parent, the way the tab host would.
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
		// setParent is called on the unstarted controller so the parent is in place before setup
		// runs MyActivity's lifecycle.
		shadowOf(controller.get()).setParent(Robolectric.buildActivity(MainTabActivity.class).setup().get());
		MyActivity my = controller.setup().get();
		FragmentFavorite favorites = (FragmentFavorite) my.pagerAdapter.getFragment(0);
		FragmentDownload downloads = (FragmentDownload) my.pagerAdapter.getFragment(1);
		FragmentReserve reserves = (FragmentReserve) my.pagerAdapter.getFragment(2);
		FragmentFollow follows = (FragmentFollow) my.pagerAdapter.getFragment(3);
		// Downloads and follows are awaited; favorites and reserves are checked right after,
		// without a wait of their own.
		await(() -> downloads.adapter.getCount() == 1 && follows.adapter.getCount() == 1);

		assertEquals(2, favorites.adapter.getCount());
		// Favorites list in reverse of their stub ids: id 2 in row 0, then id 1 in row 1.
		assertEquals("赛后评论", name(favorites.adapter, 0));
		assertEquals("进球集锦", name(favorites.adapter, 1));
		assertEquals(1, reserves.adapter.getCount());
		assertEquals("决赛直播", name(reserves.adapter, 0));
		assertEquals("Clip", name(downloads.adapter, 0));
		assertEquals("红队-蓝队", name(follows.adapter, 0));

		// A wrong pick taken back: with nothing left selected the delete button turns off again.
		View row = favorites.adapter.getView(0, null, null);
		// Clicking more on a row selects it and enables delete. The same row view is passed back
		// for the checkbox click, so the deselect acts on that row.
		row.findViewById(R.id.more).performClick();
		assertTrue(my.deleteButton.isEnabled());
		favorites.adapter.getView(0, row, null).findViewById(R.id.checkbox).performClick();
		assertFalse(my.deleteButton.isEnabled());

		// Selecting row 1, the favorite with contentId 11, and deleting it leaves only contentId
		// 12, both in the adapter and in the stub's favorites list.
		favorites.adapter.getView(1, null, null).findViewById(R.id.more).performClick();
		confirmDelete(my);
		await(() -> favorites.adapter.getCount() == 1);
		assertEquals("赛后评论", name(favorites.adapter, 0));
		assertEquals(1, portal.server().list("favorites").size());
		assertEquals(12, portal.server().list("favorites").get(0).get("contentId").getAsInt());

		((android.support.v4.view.ViewPager) my.findViewById(R.id.pager)).setCurrentItem(1);
		// With the pager on the downloads page, the row is selected through its status view and
		// deleted. The file on disk and every task in DownloadTaskDao must then be gone.
		downloads.adapter.getView(0, null, null).findViewById(R.id.status).performClick();
		confirmDelete(my);
		await(() -> downloads.adapter.getCount() == 0);
		assertFalse(file.exists());
		assertTrue(DownloadTaskDao.getInstance().queryTasks(null, null).isEmpty());
	}
}
