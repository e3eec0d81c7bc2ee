/*
 * A screen with two pager tabs, the video list and the upload list, plus an edit mode for deleting
 * items from either tab. The edit button toggles the static editMode flag and the delete bar. The
 * delete button collects the selected ids from each fragment and sends up to two delete requests.
 * Their callbacks refresh the lists, leave edit mode and hide the mask. Both fragments are created
 * in onCreate before the pager adapter, which hands out those same instances. createIntent builds
 * the intent that starts UploadService with connection extras.
 */
package com.ng.upload.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ng.account.AccountManager;
import com.ng.activity.player.fragments.MyVideoFragment;
import com.ng.activity.player.fragments.UploadFragment;
import com.ng.ui.SafeDialog;
import com.ng.upload.core.UploadService;
import com.ng.upload.core.UploadTask;
import com.jalnefen.pms.api.WeiboApi;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.util.log.Logger;
import org.ql.views.pagerindicator.TabPageIndicator;

import smc.ng.dxtv.hq.R;

public class UploadActivity extends FragmentActActivity implements View.OnClickListener {

	View deleteLayout;
	public Button editButton;
	public Button deleteButton;
	public MyVideoFragment videoFragment;
	UploadFragment uploadFragment;
	private ViewPager pager;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Static so that the callbacks can change it without an instance. onCreate resets it to false,
	 * because a static value would otherwise carry over from an earlier instance of this activity.
	 */
	public static boolean editMode = false;
	/**
	 * Its length sets the page count in UploadPagerAdapter, so the two entries give two tabs.
	 */
	static final String[] titles = { "", "" };

	public View mask;

	private ArrayList<UploadTask> items = new ArrayList<UploadTask>();

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, UploadService.class);
		intent.putExtra("host", "gateway.example");
		intent.putExtra("name", "YOUR_FTP_USER");
		intent.putExtra("pwd", "YOUR_FTP_PASSWORD");
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_edit:
			// Non-empty button text is read as edit mode being on, so this branch turns it off.
			// The upload-list selection is cleared after either branch.
			if (!("".equals(editButton.getText())) && editButton.getText() != null) {
				editMode = false;
				deleteLayout.setVisibility(View.GONE);
				editButton.setText("");
				videoFragment.setEditMode(editMode);
			} else {
				editMode = true;
				deleteLayout.setVisibility(View.VISIBLE);
				editButton.setText("");
				videoFragment.setEditMode(editMode);
			}
			uploadFragment.deselectAll();
			break;

		case R.id.btn_all:
			// Selection targets the video list first; the upload list is selected only when
			// selectAuditedVideos returns false.
			if (!videoFragment.selectAuditedVideos()) {
				uploadFragment.selectAll();
			}

			break;

		case R.id.btn_del:
			UserInfo user = AccountManager.getInstance().getLoginUser(this, true);
			String uploadIds = uploadFragment.getSelectedIds();
			// An empty string means nothing is selected on that tab, so no request is sent for it.
			// The two requests are independent: both can run, and each callback hides the mask
			// when it finishes.
			if (!"".equals(uploadIds)) {
				mask.setVisibility(View.VISIBLE);
				// drop the trailing separator
				uploadIds = uploadIds.substring(0, uploadIds.length() - 1);
				WeiboApi.deleteOriginalVideo(this, user.getId(), uploadIds, new DeleteVideoCallback(this));
			}

			String contentIds = videoFragment.getSelectedIds();
			if (!"".equals(contentIds)) {
				mask.setVisibility(View.VISIBLE);
				// The content ids get the same trailing-separator trim as the upload ids above.
				contentIds = contentIds.substring(0, contentIds.length() - 1);
				Logger.log("", contentIds);
				WeiboApi.deleteWeibo(this, user.getId(), contentIds, new DeleteContentCallback(this));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// android没有标题栏的方法
		setContentView(R.layout.upload_list);
		editButton = (Button) this.findViewById(R.id.btn_edit);
		deleteLayout = this.findViewById(R.id.ly_del);
		deleteButton = (Button) this.findViewById(R.id.btn_del);
		mask = this.findViewById(R.id.mask_loadding);
		editMode = false;

		// Both fragments must exist before the adapter is set, because getItem returns these
		// fields directly.
		videoFragment = new MyVideoFragment(this);
		uploadFragment = new UploadFragment(this);

		pagerAdapter = new UploadPagerAdapter(this, getSupportFragmentManager());
		pagerAdapter.notifyDataSetChanged();
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		// A limit of 100 keeps both pages alive when they are off screen, so selection and edit
		// state are not torn down when switching tabs.
		pager.setOffscreenPageLimit(100);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		pager.setCurrentItem(0);
		indicator.setCurrentItem(0);
		indicator.setOnPageChangeListener(new UploadPageListener(this));

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns a SafeDialog for every dialog id.
		return new SafeDialog(this);
	}
}
