/*
 * Hosts a two-page tab screen. A ViewPager is fed by InLivePagerAdapter and driven by a
 * TabPageIndicator. A back button closes the screen, and a "my live" button opens MyLiveActivity
 * for the current user, but only when a user is logged in with an account type above 1; otherwise
 * it shows the login choice. Dialog 1 is shown while the screen starts, and every dialog id is
 * built as a SafeDialog. On destroy the shared bitmap cache is purged.
 */
package com.ng.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ng.activity.player.fragments.IInLiveFragment;
import com.ng.activity.player.fragments.SignInLocaleFragment;
import com.ng.account.AccountManager;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.UserInfo;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.imageloader.BitmapCache;
import org.ql.util.log.Logger;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;

public class IInLiveActivity extends FragmentActActivity implements
		View.OnClickListener {

	SignInLocaleFragment signInFragment;
	IInLiveFragment liveFragment;

	ViewPager pager;
	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Two tab labels, one for each pager page.
	 */
	static final String[] tabTitles = { "现场签到", "现场达人" };

	private TextView titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_my_live:
			UserInfo user = AccountManager.getInstance().getLoginUser(this,
					true);
			// A missing user, or an account type of 1 or lower, counts as not logged in for this
			// feature, so the login choice is offered instead of the page.
			if (user == null || user.getAccountType() <= 1) {
				AccountManager.showLoginChoice(IInLiveActivity.this);
			} else {
				// The id comes from getCurrentUser rather than from the user checked above; both
				// are obtained from AccountManager.
				int userid = AccountManager.getInstance().getCurrentUser()
						.getId();
				Logger.debug("userid", userid + "");
				Intent it = new Intent(IInLiveActivity.this,
						MyLiveActivity.class) ;
				// These keys match what MyLiveActivity.onCreate reads; "ismyself" set to true is
				// what makes the edit button visible there.
				it.putExtra("userid", userid);
				it.putExtra("username", "我的现场");
				it.putExtra("ismyself", true);
				startActivity(it);
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iinlive);
		/*
		 * 自定义标题
		 */
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.title_activity_inlocale);

		// Both fragments are created before the adapter, which receives this activity.
		signInFragment = new SignInLocaleFragment();
		liveFragment = new IInLiveFragment();

		pagerAdapter = new InLivePagerAdapter(this, getSupportFragmentManager());
		pagerAdapter.notifyDataSetChanged();

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// A limit of 100 is far above the two pages, so each page stays alive once built instead
		// of being recreated when the user switches tabs.
		pager.setOffscreenPageLimit(100);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);

		pager.setCurrentItem(0);
		indicator.setCurrentItem(0);
		// showDialog(1) is served by onCreateDialog below, which returns a SafeDialog whatever the
		// id.
		showDialog(1);

		indicator.setOnPageChangeListener(new NoOpPageChangeListener());
	}

	private class NoOpPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Selecting a page only logs its position; no other state changes.
			Logger.error("position", position + "");
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new SafeDialog(this);
	}

	@Override
	protected void onDestroy() {
		// The cache is purged before the superclass teardown, so bitmaps held for this screen are
		// released along with it.
		BitmapCache.getInstance().purge();
		super.onDestroy();
	}

}
