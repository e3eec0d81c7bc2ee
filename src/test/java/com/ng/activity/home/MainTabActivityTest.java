package com.ng.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static portal.Steps.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ng.activity.home.tv.TVParentSectionActivity;
import com.ng.activity.my.MyActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import portal.PortalRule;
import smc.ng.dxtv.hq.R;

/**
 * The home shell: the bottom buttons switch the five tabs, the update check asks client_last, the recommend tab's
 * live dot switches to the TV tab, the news tab lists the news section and back twice closes. Robolectric's TabHost
 * keeps the tabs' intents without starting them, so the test starts the chosen tab in the host's place.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	@Rule
	public PortalRule portal = new PortalRule("start/home.json");

	private static Intent currentTab(MainTabActivity activity) {
		TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(activity.tabHost)).getCurrentTabSpec();
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
	}

	/** Starts the current tab's activity as the tab host would, with the shell as its parent. */
	private static <T extends Activity> T startTab(MainTabActivity activity, Class<T> tab) {
		ActivityController<T> controller = Robolectric.buildActivity(tab, currentTab(activity));
		shadowOf((Activity) controller.get()).setParent(activity);
		return controller.setup().get();
	}

	@Test
	public void switchesTabsListsNewsAndClosesOnBackTwice() throws Exception {
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		int[] buttons = { R.id.btn_recommend, R.id.btn_live, R.id.btn_news, R.id.btn_chanel, R.id.btn_more };
		Class<?>[] tabs = { RecommendActivity.class, TVParentSectionActivity.class, ChannelActivity.class, NewsActivity.class,
				MyActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(tabs[i].getName(), currentTab(activity).getComponent().getClassName());
		}
		await(() -> !portal.server().requests("/pms-service/client/client_last").isEmpty());

		activity.findViewById(R.id.btn_recommend).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		startTab(activity, RecommendActivity.class).findViewById(R.id.iv_dot).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(TVParentSectionActivity.class.getName(), currentTab(activity).getComponent().getClassName());

		activity.findViewById(R.id.btn_chanel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		NewsActivity news = startTab(activity, NewsActivity.class);
		ListView list = (ListView) news.findViewById(R.id.listView);
		await(() -> news.contents.size() > 0);
		assertEquals("赛季收官", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.tv_text1)).getText().toString());

		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(activity.isFinishing());
	}
}
