/*
 * Starts each activity in the manifest under Robolectric against the server built from
 * sweep/portal.json and checks that it ends up resumed. start fills the intent from EXTRAS; for a
 * tab it first starts the host named in HOSTS and sets it as parent. settle then lets portal
 * requests answer. Before the loop, the three bound services are created and registered for
 * bindService, and a small PNG is written for the two activities that take a path. SIGNED_IN
 * activities run last, after a sign-in, and failures are collected so one run lists every activity
 * that fails.
 */
package smc.ng.dxtv.hq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.MessageInfo;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.ng.account.AccountManager;
import com.ng.activity.share.ShareContent;
import com.ng.downloader.core.ClientUpdateService;
import com.ng.downloader.core.DownloadService;
import com.ng.upload.core.UploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import portal.PortalRule;
import portal.Steps;

/** Every activity in the manifest, started with the extras its callers send, reaches onResume. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

	@Rule
	public PortalRule portal = new PortalRule("sweep/portal.json");

	/**
	 * P prefixes the com.ng.activity class names; PIC is the picture URL that several extras
	 * share.
	 */
	private static final String P = "com.ng.activity.", PIC = "http://gateway.example:2080/images/p.png";
	/** Extras (name, value, ...) as the callers send them. */
	private static final Map<String, Object[]> EXTRAS = new HashMap<>();
	/** Tab activities and the host whose TabHost starts them. */
	private static final Map<String, String> HOSTS = new HashMap<>();
	/** Started only for a signed-in (registered) user. */
	private static final Set<String> SIGNED_IN = Set.of(P + "more.UserInfoActivity", P + "more.UserInfoEditActivity",
			"com.ng.upload.ui.UploadActivity", P + "MyLiveActivity", P + "share.AccountBindActivity",
			"auth.weibo.android.SinaWeiboOauthActivity", "auth.weibo.android.TencentWeiboOauthActivity");

	static {
		// A single ShareContent is reused by every share activity's extras.
		ShareContent share = new ShareContent(new String[] { "分享《", "赛前前瞻", "》" }, PIC, 1, 1, 5);
		EXTRAS.put("auth.weibo.android.SinaWeiboOauthActivity", new Object[] { "userId", 1 });
		EXTRAS.put("auth.weibo.android.TencentWeiboOauthActivity", new Object[] { "userId", 1 });
		EXTRAS.put(P + "CommentActivity", new Object[] { "contentId", 1, "contentType", 5, "contentName", "赛前前瞻" });
		EXTRAS.put(P + "GalleryActivity", new Object[] { "id", 1, "contentType", 6, "feeFlag", 0 });
		EXTRAS.put(P + "web.ArticleActivity", new Object[] { "id", 1, "contentType", 5, "feeFlag", 0 });
		EXTRAS.put(P + "web.GatherArticleActivity", new Object[] { "id", 1, "contentType", 8, "feeFlag", 0 });
		EXTRAS.put(P + "web.TopicActivity", new Object[] { "id", 1, "contentType", 3, "feeFlag", 0 });
		EXTRAS.put(P + "ImageScanActivity", new Object[] { "PicPath", PIC, "title", "看台" });
		EXTRAS.put(P + "MyLiveActivity", new Object[] { "userid", 1, "username", "我的现场", "ismyself", true });
		EXTRAS.put(P + "bbs.BbsActivity", new Object[] { "id", 1 });
		EXTRAS.put(P + "league.LeagueActivity", new Object[] { "id", 1 });
		EXTRAS.put(P + "league.LeagueGameActivity", new Object[] { "id", 1 });
		EXTRAS.put(P + "league.data.LeagueDataActivity", new Object[] { "id", 1 });
		// No caller: the league tab its siblings are (reads "id", runs under the league host).
		EXTRAS.put(P + "league.LeagueNewsActivity", new Object[] { "id", 1 });
		EXTRAS.put(P + "more.ClientUpdateActivity", new Object[] { "name", "更新", "url", "http://gateway.example:2080/app.apk" });
		EXTRAS.put(P + "more.RegisterActivity", new Object[] { "result", true });
		EXTRAS.put(P + "section.SectionActivity", new Object[] { "parentSectionID", 3720, "childID", 3720, "parent", true });
		EXTRAS.put(P + "share.AccountBindActivity", new Object[] { "userId", 1 });
		EXTRAS.put(P + "share.ShareActivity2", new Object[] { "content_title", "赛前前瞻", "description", "前瞻", "shareContent", share });
		EXTRAS.put(P + "share.WeiboShareWin", new Object[] { "shareContent", share });
		// No caller: the extras it reads, as its siblings send them.
		EXTRAS.put(P + "share.ShareActivity", new Object[] { "shareContent", share });
		EXTRAS.put(P + "share.Share2WeiboActivity", new Object[] { "userId", 1, "content", "赛前前瞻", "contentId", 1, "contentType", 5, "picPath", PIC });
		EXTRAS.put(P + "web.BrowserActivity", new Object[] { "url", "http://gateway.example:2080/pages/topic.html" });
		EXTRAS.put(P + "web.BrowserDialog", new Object[] { "url", "http://gateway.example:2080/pages/topic.html" });
		// PushActionActivity receives a MessageInfo parsed from JSON, the object type its data
		// extra holds.
		EXTRAS.put("com.ng.push.PushActionActivity", new Object[] { "data", new Gson().fromJson("{\"msgType\":\"open_article\",\"msgParam\":\"1\"}", MessageInfo.class) });
		EXTRAS.put("com.ng.superuser.PayActivity", new Object[] { "url", "http://n.portal.example/GMPP/cmcc_order_new_status_client.jsp?uid=13800000000" });
		EXTRAS.put(P + "player.BroadcastActivity", new Object[] { "videoId", 1, "contentType", 4, "feeFlag", 0, "parentid", -1 });
		EXTRAS.put(P + "player.VideoPlayerActivity", new Object[] { "videoId", 1, "contentType", 1, "feeFlag", 0, "parentId", -1 });
		// Both loops fill HOSTS; start looks up each tab here and starts its host first.
		for (String tab : new String[] { "home.ChannelActivity", "home.NewsActivity", "home.RecommendActivity", "home.tv.TVParentSectionActivity", "my.MyActivity" }) {
			HOSTS.put(P + tab, P + "home.MainTabActivity");
		}
		for (String tab : new String[] { "league.LeagueGameActivity", "league.data.LeagueDataActivity", "league.LeagueNewsActivity" }) {
			HOSTS.put(P + tab, P + "league.LeagueActivity");
		}
	}

	private static Activity start(String name) throws Exception {
		Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		// Activities missing from EXTRAS are started with no extras at all.
		Object[] extras = EXTRAS.getOrDefault(name, new Object[0]);
		for (int i = 0; i < extras.length; i += 2) {
			// Every value goes through the Serializable overload, so each one must be Serializable
			// for this cast.
			intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
		if (HOSTS.containsKey(name)) {
			// Recursive: the host is fully set up before the tab, which then gets it as its
			// parent.
			shadowOf(controller.get()).setParent(start(HOSTS.get(name)));
		}
		// setup drives the activity through create, start, resume and becoming visible.
		return controller.setup().get();
	}

	/** Lets the portal requests answer and runs their callbacks. */
	private static void settle() throws InterruptedException {
		// Eight rounds of 25 ms, about 200 ms in all; idle runs only what is already due and,
		// unlike Steps.await, does not advance the looper's clock.
		for (int i = 0; i < 8; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static boolean signedIn() {
		UserInfo user = AccountManager.getInstance().getCurrentUser();
		// Account type above 1 counts as a registered user; no user, or a lower type, does not.
		return user != null && user.getAccountType() > 1;
	}

	@Test
	public void everyActivityReachesOnResume() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The services the activities bind, as their bind intents name them.
		for (Intent bind : List.of(new Intent(app, DownloadService.class), new Intent(app, UploadService.class),
				new Intent("action.bind").setClass(app, ClientUpdateService.class))) {
			// Creates each service from its bind intent and registers its onBind binder, so an
			// activity that binds an equal intent gets this binder; the ClientUpdateService intent
			// carries action.bind to match the intent bound in the app.
			Service service = Robolectric.buildService(Class.forName(bind.getComponent().getClassName()).asSubclass(Service.class), bind).create().get();
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
		}
		File picture = new File(app.getCacheDir(), "p.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// An 8×8 PNG gives CropImageActivity and ShearSite a real picture file at the path
			// they read.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Added here rather than in the static block because the path exists only once the file is
		// written.
		EXTRAS.put("cn.bw.information.CropImageActivity", new Object[] { "path", picture.getPath() });
		EXTRAS.put(P + "more.ShearSite", new Object[] { "type", 2, "path", picture.getPath(), "content", "" });

		List<ActivityInfo> activities = new ArrayList<>(Arrays.asList(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities));
		// A boolean key sorts false first, and List.sort is stable: every activity that needs no
		// sign-in runs, signed out, before the SIGNED_IN ones.
		activities.sort(Comparator.comparing(a -> SIGNED_IN.contains(a.name)));
		List<String> failures = new ArrayList<>();
		for (ActivityInfo info : activities) {
			try {
				// Signs in at the first SIGNED_IN activity; afterwards signedIn() holds and this
				// step is skipped unless an activity signs the user out.
				if (SIGNED_IN.contains(info.name) && !signedIn()) {
					// The password is sent Base64-encoded, which Steps.signIn passes through
					// unchanged.
					Steps.signIn("13800000000", Base64Strings.encodeString("123456"));
					assertTrue("signed in", signedIn());
				}
				Activity activity = start(info.name);
				settle();
				assertTrue("not resumed", activity.isResumed());
			} catch (Throwable t) {
				failures.add(info.name + ": " + t);
				t.printStackTrace();
			}
		}
		// Fails once, listing every failing activity one per line.
		assertTrue(String.join("\n", failures), failures.isEmpty());
	}
}
