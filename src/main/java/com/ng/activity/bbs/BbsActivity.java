/*
 * Shows one discussion topic, with a header (title, picture, description, join count and post
 * count) and a pull-to-refresh list of its posts, and lets users share pictures or videos to it.
 * onCreate requests the topic detail, and TopicInfoCallback stores it in topicInfo, fills the
 * header and makes the first list request, whose WeiboListCallback fills weiboList and the
 * adapter. Refresh, load-more and FilterCallback all go back through loadWeiboList, so topicInfo
 * must be set first. The package's helper classes read and write the package-private fields
 * directly. The join flow ends in onActivityResult, which saves a thumbnail or photo and opens the
 * ShearSite share screen.
 */
package com.ng.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.activity.more.ShearSite;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.api.WeiboApi;
import com.jalnefen.pms.core.pojo.WeiboInfo;
import com.jalnefen.pms.core.pojo.WeiboTopicInfo;
import com.ng.upload.core.UploadTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ql.activity.customtitle.FragmentActActivity;
import org.ql.util.FileUtils;
import org.ql.imageloader.ImageLoader;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;

/**
 * 论坛
 * 
 */
public class BbsActivity extends FragmentActActivity implements
		IXListViewListener {
	/**
	 * Null until the topic detail request succeeds; its tags, area and keyword fields double as
	 * the current filter for every list request.
	 */
	WeiboTopicInfo topicInfo;

	/**
	 * The list the adapter is bound to; WeiboListCallback replaces it on a first-page result and
	 * appends to it on later pages.
	 */
	List<WeiboInfo> weiboList;
	private int topicId;
	QLXListView listView;
	WeiboAdapter adapter;
	ImageLoader imageLoader;
	private View backButton;
	private View joinButton;
	TextView descriptionView;
	TextView joinCountView;
	ImageView icon;
	ImageView expandButton;
	private View headerView;
	FilterPopup filterPopup;
	Button typeButton;
	View loadingMask;
	TextView countView;
	/**
	 * Server-reported post total from the latest non-empty result, compared with weiboList's size
	 * to decide whether load-more stays on.
	 */
	int totalCount;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each flow below leaves path null or the task unset when no thumbnail or photo could be
		// written, and then no share screen is opened.
		String path = null;
		UploadTask uploadTask = null;
		// Request 10 is the video capture started from VideoSourceDialogListener; the returned URI
		// is looked up in the media store for the video's display name and file path.
		if (resultCode == Activity.RESULT_OK && requestCode == 10
				&& data.getData() != null) {
			Uri uri = data.getData();
			String[] proj = { Media.DATA, Media.DISPLAY_NAME, Media.SIZE,
					Media.DURATION };
			Cursor actualimagecursor = getContentResolver().query(uri, proj,
					null, null, null);
			if (actualimagecursor == null) {
				return;
			}
			actualimagecursor.moveToFirst();
			String name = actualimagecursor.getString(actualimagecursor
					.getColumnIndex(Media.DISPLAY_NAME));
			String filePath = actualimagecursor.getString(actualimagecursor
					.getColumnIndex(Media.DATA));
			actualimagecursor.close();
			// The upload file name is a 17-digit millisecond timestamp plus the source's
			// extension, so a recorded mp4 becomes <timestamp>.mp4; the status message pairs the
			// same timestamp with the thumbnail's png extension.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS",
					Locale.getDefault());
			String fileName = format.format(new Date());
			path = saveVideoThumbnail(filePath);
			if (!TextUtils.isEmpty(path)) {
				uploadTask = new UploadTask();
				uploadTask.setVideoName(name);
				uploadTask.setLocalFilePath(filePath);
				uploadTask.setExtraInfo(path);
				uploadTask
						.setFileName(fileName
								+ "."
								+ FileUtils.getFileExtension(new File(
										filePath)));
				uploadTask
						.setStatusMessage(fileName
								+ "."
								+ FileUtils.getFileExtension(new File(
										path)));
				uploadTask
						.setUploadDirectoryPath("video");
			}
			if (uploadTask != null) {// 缩略图生成失败时不显示分享界面
				Intent i = new Intent();
				i.setClass(BbsActivity.this, ShearSite.class);
				i.putExtra("type", 3);
				i.putExtra("info", (Serializable) uploadTask);
				i.putExtra("content", "#" + topicInfo.getTopicName() + "#");
				startActivity(i);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
			// Request 5 is the LocalVideoActivity pick, which returns a media-store id; a missing
			// or zero id does nothing.
			long id = data.getLongExtra("id", 0);
			if (id != 0) {
				// The id is looked up among external videos, the same task setup as request 10
				// follows, and the cursor is closed whether or not a row was found.
				Cursor cursor = getContentResolver().query(
						Media.EXTERNAL_CONTENT_URI, null,
						Media._ID + "=?", new String[] { "" + id }, null);
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					String name = cursor.getString(cursor
							.getColumnIndex(Media.DISPLAY_NAME));
					String filePath = cursor.getString(cursor
							.getColumnIndex(android.provider.MediaStore.Video.Media.DATA));
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS",
							Locale.getDefault());
					String fileName = format.format(new Date());
					path = saveVideoThumbnail(filePath);
					if (!TextUtils.isEmpty(path)) {
						uploadTask = new UploadTask();
						uploadTask.setVideoName(name);
						uploadTask.setLocalFilePath(filePath);
						uploadTask.setExtraInfo(path);
						uploadTask
								.setFileName(fileName
										+ "."
										+ FileUtils
												.getFileExtension(new File(
														filePath)));
						uploadTask
								.setStatusMessage(fileName
										+ "."
										+ FileUtils
												.getFileExtension(new File(path)));
						uploadTask
								.setUploadDirectoryPath("video");
					}
				}
				if (cursor != null) {
					cursor.close();
				}
				if (uploadTask != null) {// 缩略图生成失败时不显示分享界面
					Intent i = new Intent();
					i.setClass(BbsActivity.this, ShearSite.class);
					i.putExtra("type", 3);
					i.putExtra("info", (Serializable) uploadTask);
					i.putExtra("content", "#" + topicInfo.getTopicName() + "#");
					startActivity(i);
				}
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == 20) {
			// Request 20 expects a bitmap under the data extra and writes it as a full-quality
			// JPEG, named by a seconds timestamp, in the external storage root; any exception
			// clears path so nothing is shared.
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				Bitmap bitmap = (Bitmap) bundle.get("data");
				FileOutputStream fout = null;
				try {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
							Locale.getDefault());
					String filename = dateFormat.format(new Date()) + ".jpg";
					File file = new File(Environment
							.getExternalStorageDirectory(), "" + filename);
					if (file.getParentFile().exists() == false) {
						file.getParentFile().mkdirs();
					}
					path = file.getAbsolutePath();
					fout = new FileOutputStream(path);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
					fout.flush();
					fout.close();
				} catch (Exception e) {
					e.printStackTrace();
					path = null;
				}
			}
			if (!TextUtils.isEmpty(path)) {
				Intent intent = new Intent();
				intent.setClass(BbsActivity.this, ShearSite.class);
				// Type 2 sends a photo by path with empty text, whereas videos go as type 3 with
				// the serialized task and the topic hashtag as text.
				intent.putExtra("type", 2);
				intent.putExtra("path", path);
				intent.putExtra("content", "");
				startActivity(intent);
			}
		} else {
			// Any other request code, or a result that is not OK, goes to the base activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Takes a mini video frame, scales and crops it to 320x240 and writes it as PNG in the thumb
	 * folder of the video download directory, named by a millisecond timestamp. Returns the
	 * absolute path, or null when no frame came back or writing failed, which both callers treat
	 * as nothing to share.
	 */
	private static String saveVideoThumbnail(String sourcePath) {
		String path = null;
		Bitmap bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(sourcePath, android.provider.MediaStore.Video.Thumbnails.MINI_KIND), 320,
				240);
		if (bitmap != null) {
			try {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				String filename = dateFormat.format(new Date()) + ".png";
				File file = new File(AppUtils.getVideoDownloadDir(), "thumb/"
						+ filename);
				if (file.getParentFile().exists() == false) {
					file.getParentFile().mkdirs();
				}
				BufferedOutputStream stream = new BufferedOutputStream(
						new FileOutputStream(file));
				bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
				stream.flush();
				stream.close();
				// Path is set only after the write completes, so an exception mid-write still
				// returns null.
				path = file.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyFeatures(new int[] { -1 });
		setContentView(R.layout.activity_bbs);
		// The filter popup exists before the topic request so TopicInfoCallback can load filters
		// into it.
		filterPopup = new FilterPopup(this, new FilterCallback(this));
		topicId = getIntent().getIntExtra("id", 0);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		listView = (QLXListView) findViewById(R.id.listView);
		headerView = View.inflate(this, R.layout.activity_bbs_header, null);
		// The header holds the description, join count and post count views, which are looked up
		// from it below rather than from the activity layout.
		listView.addHeaderView(headerView);
		adapter = new WeiboAdapter(this);
		listView.setAdapter(adapter);
		// Load-more starts off; WeiboListCallback turns it on once fewer posts are held than the
		// server total.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		descriptionView = (TextView) headerView
				.findViewById(R.id.tv_description);
		joinCountView = (TextView) headerView.findViewById(R.id.tv_num);
		countView = (TextView) headerView.findViewById(R.id.tv_tvs);
		typeButton = (Button) findViewById(R.id.btn_type);
		loadingMask = findViewById(R.id.mask_loadding);
		icon = (ImageView) findViewById(R.id.icon);
		expandButton = (ImageView) findViewById(R.id.imageUpDown);
		joinButton = findViewById(R.id.btn_join);
		joinButton.setOnClickListener(new JoinClickListener(this));
		typeButton.setOnClickListener(new TypeClickListener(this));
		expandButton.setOnClickListener(new ExpandClickListener(this));
		descriptionView.setOnClickListener(new DescriptionClickListener(this));
		// Asynchronous; everything that needs the topic, including the first list load, starts
		// from TopicInfoCallback.
		WeiboApi.getTopicDetail(this, topicId, new TopicInfoCallback(this));
		imageLoader = new ImageLoader(this);
	}

	/**
	 * Requests one batch of posts for the current topic and its filter fields; WeiboListCallback
	 * handles the result.
	 */
	void loadWeiboList(int pageIndex) {
		WeiboApi.getTopicWeiboList(this, topicInfo.getTopicName(),
				topicInfo.getKeywords(), topicInfo.getTags(),
				topicInfo.getArea(), pageIndex, new WeiboListCallback(this));
	}

	/**
	 * Counts pages for WeiboListCallback: 0 means replace the list, anything higher means append.
	 */
	int pageIndex = 0;
	/**
	 * Line count of the full description, measured by TopicInfoCallback before it clamps the view
	 * to two lines.
	 */
	int descriptionLines = 0;
	private boolean expanded = false;

	/**
	 * Switches between a two-line ellipsized description with a down arrow and the full
	 * descriptionLines height with an up arrow; expanded records which one is showing.
	 */
	public final void toggleDescription() {
		if (expanded) {
			expandButton
					.setBackgroundResource(R.drawable.community_activity_more_down_selector);
			descriptionView.setMaxLines(2);
			descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			descriptionView.setMaxLines(descriptionLines);
			expandButton
					.setBackgroundResource(R.drawable.community_activity_more_up_selector);
			descriptionView.setEllipsize(null);
		}
		expanded = !expanded;
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes WeiboListCallback replace the list instead of appending to it.
		pageIndex = 0;
		loadWeiboList(pageIndex);

	}

	@Override
	public void onLoadMore() {
		// pageIndex counts pages but the value passed is pageIndex * 18, so the first load-more
		// sends 18 and the second 36; an empty result steps pageIndex back in WeiboListCallback.
		pageIndex++;
		loadWeiboList(pageIndex * 18);
	}
}
