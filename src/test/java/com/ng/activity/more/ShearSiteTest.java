/*
 * Posts from ShearSite against a portal stub loaded from transfer/portal.json and an Apache
 * FtpServer on a free local port, rooted in a temporary folder. The JVM's ftp proxy properties are
 * set to that server and cleared after each test. The first test checks a picture post, refused
 * when the text is empty and otherwise saved as a weibo. It then checks a video post whose
 * UploadService run puts the file on the server byte for byte and reports status 1. The second
 * test places a 3 GiB partial file on the server and checks that only the remaining bytes are
 * appended.
 */
package com.ng.activity.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ng.upload.core.UploadService;
import com.ng.upload.core.UploadTask;
import com.ng.upload.core.database.VideoDao;
import com.ng.upload.ui.UploadActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalRule;
import portal.Steps;
import smc.ng.dxtv.hq.R;

/** Posting from ShearSite: a picture post reaches the portal; a video post is uploaded by UploadService over FTP. */
@RunWith(RobolectricTestRunner.class)
public class ShearSiteTest {
	@Rule
	public PortalRule portal = new PortalRule("transfer/portal.json");
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private FtpServer ftp;

	@Before
	public void startFtp() throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 makes the listener bind any free port; the port actually bound is read back after
		// the server starts.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("YOUR_FTP_USER");
		user.setPassword("YOUR_FTP_PASSWORD");
		user.setHomeDirectory(tmp.newFolder("ftp").getPath());
		// WritePermission lets the FTP user create the video folder and store or append files
		// under its home folder.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
		// Set only after start, so the port read is the bound one; stopFtp clears both properties
		// so later tests run without them.
		System.setProperty("ftp.proxyHost", "127.0.0.1");
		System.setProperty("ftp.proxyPort", String.valueOf(factory.getListener("default").getPort()));
	}

	@After
	public void stopFtp() {
		System.clearProperty("ftp.proxyHost");
		System.clearProperty("ftp.proxyPort");
		ftp.stop();
	}

	/**
	 * Builds ShearSite from the intent, types the text and clicks share. It returns at once, so
	 * callers wait on the activity or the stub for the result.
	 */
	private static ShearSite post(Intent intent, String text) throws Exception {
		ShearSite site = Robolectric.buildActivity(ShearSite.class, intent).setup().get();
		((EditText) site.findViewById(R.id.edit)).setText(text);
		site.findViewById(R.id.share).performClick();
		return site;
	}

	@Test
	public void postsAPictureAndUploadsAVideo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The posts need a signed-in user. The content extra is empty, so only the typed text
		// decides whether a post is sent.
		assertNotNull(Steps.signIn("13800000005", "pw"));

		File picture = tmp.newFile("shot.jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		Intent pictureIntent = new Intent(app, ShearSite.class).putExtra("type", 2).putExtra("path", picture.getPath()).putExtra("content", "");
		// Empty text is refused: a toast shows and no weibo_save request reaches the stub.
		post(pictureIntent, "");
		assertEquals("请输入分享文字", ShadowToast.getTextOfLatestToast());
		assertTrue(portal.server().requests("/pms-service/weibo/weibo_save").isEmpty());
		final ShearSite site = post(pictureIntent, "Nice shot");
		await(site::isFinishing);
		assertTrue(site.isFinishing());
		JsonObject weibo = portal.server().list("weibos").get(0);
		// The stored weiboContent is the typed text with a leading space, and the assertion pins
		// that exact form.
		assertEquals(" Nice shot", weibo.get("weiboContent").getAsString());
		assertTrue(weibo.has("picPath"));

		File video = tmp.newFile("clip.mp4");
		// The video bytes come from the test resource transfer/media/clip.mp4 and are kept to
		// compare with what lands on the FTP server.
		byte[] bytes = Files.readAllBytes(new File(getClass().getResource("/transfer/media/clip.mp4").toURI()).toPath());
		Files.write(video.toPath(), bytes);
		// The task holds the local video, the picture path as extra info, the remote names up1.mp4
		// and up1.jpg, and the remote folder video. The last check therefore expects the file at
		// ftp/video/up1.mp4.
		UploadTask task = new UploadTask();
		task.setVideoName("clip.mp4");
		task.setLocalFilePath(video.getPath());
		task.setExtraInfo(picture.getPath());
		task.setFileName("up1.mp4");
		task.setStatusMessage("up1.jpg");
		task.setUploadDirectoryPath("video");
		post(new Intent(app, ShearSite.class).putExtra("type", 3).putExtra("info", task).putExtra("content", ""), "My clip");
		// Robolectric records started services but does not run them. The test takes the intent
		// ShearSite started, creates UploadService itself and delivers the command with flags 0
		// and start id 1.
		await(() -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);
		// The status update must name the id of the original record the stub now holds, with
		// uploadStatus 1.
		await(() -> !portal.server().requests("/pms-service/original/video_update_status").isEmpty());
		Map<String, String> done = portal.server().requests("/pms-service/original/video_update_status").get(0);
		assertEquals(portal.server().list("originals").get(0).get("id").getAsString(), done.get("id"));
		assertEquals("1", done.get("uploadStatus"));
		// Waits until VideoDao has no stored tasks before comparing the uploaded bytes with the
		// source.
		await(() -> VideoDao.queryAll(app).isEmpty());
		assertTrue(VideoDao.queryAll(app).isEmpty());
		assertArrayEquals(bytes, Files.readAllBytes(new File(tmp.getRoot(), "ftp/video/up1.mp4").toPath()));
	}

	@Test
	public void aVideoOver2GBResumesWhereTheServerStopped() throws Exception {
		// 3L << 30 is 3 GiB, 3,221,225,472 bytes, which is above the int maximum of 2,147,483,647,
		// so the offset only fits in a long.
		long sent = 3L << 30;
		File onServer = new File(tmp.getRoot(), "ftp/video/big.mp4");
		onServer.getParentFile().mkdirs();
		// setLength gives the server copy exactly sent bytes, the part already on the server.
		try (RandomAccessFile remote = new RandomAccessFile(onServer, "rw")) {
			remote.setLength(sent);
		}
		File video = tmp.newFile("big.mp4");
		// Writing three bytes at offset sent makes the local file sent + 3 = 3,221,225,475 bytes
		// long, so exactly 3 bytes remain to send.
		try (RandomAccessFile local = new RandomAccessFile(video, "rw")) {
			local.seek(sent);
			local.write(new byte[] { 7, 8, 9 });
		}
		UploadTask task = new UploadTask();
		task.setVideoName("big.mp4");
		task.setLocalFilePath(video.getPath());
		task.setExtraInfo(tmp.newFile("big.jpg").getPath());
		task.setFileName("big.mp4");
		task.setStatusMessage("big.jpg");
		task.setUploadDirectoryPath("video");
		Application app = RuntimeEnvironment.getApplication();
		// The service is started directly with UploadActivity's intent carrying the task under
		// extra.add.uploadinfo, without going through ShearSite.
		Robolectric.buildService(UploadService.class, UploadActivity.createIntent(app).putExtra("extra.add.uploadinfo", task)).create().startCommand(0, 1);
		await(() -> !portal.server().requests("/pms-service/original/video_update_status").isEmpty());
		try (RandomAccessFile remote = new RandomAccessFile(onServer, "r")) {
			// Length sent + 3 shows that only the three missing bytes were appended, not the whole
			// local file. The byte read at offset sent must be the first of them.
			assertEquals(sent + 3, remote.length());
			remote.seek(sent);
			assertEquals(7, remote.read());
		}
	}
}
