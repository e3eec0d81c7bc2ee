/*
 * Drives a video download from AppUtils.downloadVideo through DownloadService against the
 * PortalRule server, which serves transfer/portal.json and the files in its folder. The test
 * builds the service from the intent that downloadVideo started. It then polls the video queue's
 * finished list from the test thread until the entry for video id 7 appears. Finally it checks the
 * saved bytes against the served resource, checks the finished-task record, and checks that a
 * second request for the same URL is refused with a toast.
 */
package com.ng.downloader.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ng.downloader.db.DownloadTaskDao;
import com.ng.feeflag.AppUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;

/** AppUtils.downloadVideo through DownloadService: the file is fetched into the download folder and kept as finished. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	@Rule
	public PortalRule portal = new PortalRule("transfer/portal.json");

	@Test
	public void downloadsTheFileAndRefusesItTwice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String url = "http://gateway.example:2080/media/clip.mp4";
		// downloadVideo returns true and leaves a started-service intent, which Robolectric
		// records without creating the service; the next line builds the service from that intent.
		assertTrue(AppUtils.downloadVideo(app, url, "Clip", 1, 7));
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService());
		service.create().startCommand(0, 1);
		DownloadQueue queue = DownloadManager.getInstance().getVideoQueue();
		Downloader done = null;
		// Polls for at most 400 × 25 ms = 10 s, reading a toArray snapshot so the loop never walks
		// the live list; if nothing finishes, done stays null and the label check below fails.
		for (int i = 0; i < 400 && done == null; i++) {
			Thread.sleep(25);
			for (Downloader d : queue.getFinishedList().toArray(new Downloader[0])) {
				done = d.getVideoId() == 7 ? d : done;
			}
		}
		// Runs what the download posted to the main looper before the checks read its results.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Clip", done.getLabel());
		assertFalse(queue.getDownloadingList().contains(done));
		byte[] expected = Files.readAllBytes(new File(getClass().getResource("/transfer/media/clip.mp4").toURI()).toPath());
		// The copy must sit under getVideoDownloadDir() plus /video/download, with the file name
		// the Downloader chose.
		assertArrayEquals(expected, Files.readAllBytes(new File(AppUtils.getVideoDownloadDir() + "/video/download", done.getFileName()).toPath()));
		assertNotNull(DownloadTaskDao.getInstance().findFinishedTask(done.getResourceUrl()));

		// The same URL and video id again: the call returns false and shows the duplicate-download
		// toast instead of queuing.
		assertFalse(AppUtils.downloadVideo(app, url, "Clip", 1, 7));
		assertEquals("已在下载列表中，无需重复下载。", ShadowToast.getTextOfLatestToast());
		service.destroy();
	}
}
