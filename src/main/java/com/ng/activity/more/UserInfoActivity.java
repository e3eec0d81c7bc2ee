/*
 * Shows the logged-in user's profile, refreshes it from the server on each resume, and lets the
 * user log out, open the edit screen, or replace the avatar. An avatar comes either from the
 * gallery (request 5) or from the camera (request 6), which writes to screenshotDir/photoName.
 * Both routes pass a file path to CropImageActivity (request 7), and the cropped file is then
 * encoded with FileEncoder and uploaded through AccountManager. photoName is static and is also
 * written to the saved instance state, so the camera's file can still be found if the activity is
 * recreated while the camera is open.
 */
package com.ng.activity.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bw.information.CropImageActivity;

import com.ng.account.AccountManager;
import com.ng.title.AppTitleBar;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.core.pojo.UserInfo;
import com.jalnefen.pms.util.FileEncoder;

import java.io.File;
import java.io.IOException;

import org.ql.activity.customtitle.ActActivity;
import org.ql.app.alert.AlertListDialog;
import org.ql.imageloader.ImageLoadListener;
import org.ql.imageloader.ImageLoader;
import org.ql.util.log.Logger;

import smc.ng.dxtv.hq.R;

/**
 * 
 * @see 查看用户信息
 */
public class UserInfoActivity extends ActActivity implements OnClickListener {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d("UserInfoActivity", "requestCode = " + requestCode
				+ ",resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery result: a URI with an authority is resolved to a file path through the
		// MediaStore DATA column, and one without an authority is used directly as a file path.
		if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			if (null != data) {
				Uri mImageCaptureUri = data.getData();
				if (!TextUtils.isEmpty(mImageCaptureUri.getAuthority())) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(mImageCaptureUri, proj, null,
							null, null);
					if (cursor==null) {
						Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					} else {
						// 将光标移至开头 ，这个很重要，不小心很容易引起越界
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// The cursor must move to its first row and the DATA column must exist
						// before getString can be called; otherwise the user gets a not-found
						// message.
						if (!cursor.moveToFirst() || columnIndex < 0) {
							cursor.close();
							Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
							return;
						}
						// 最后根据索引值获取图片路径
						String filePath = cursor.getString(columnIndex);
						cursor.close();
						Logger.log(UserInfoActivity.this.tag, "path="
								+ filePath);
						Intent lst = new Intent(UserInfoActivity.this,
								CropImageActivity.class);
						lst.putExtra("path", filePath);
						startActivityForResult(lst, 7);
					}

				} else {
					Logger.log(UserInfoActivity.this.tag, "path="
							+ mImageCaptureUri.getPath());
					Intent lst = new Intent(UserInfoActivity.this,
							CropImageActivity.class);
					lst.putExtra("path", mImageCaptureUri.getPath());
					startActivityForResult(lst, 7);
				}
			}
		} else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
			// The camera was told to write to this file through EXTRA_OUTPUT, so the path is
			// rebuilt from photoName rather than read from data.
			File file = new File(screenshotDir, photoName);
			Intent lst = new Intent(UserInfoActivity.this,
					CropImageActivity.class);
			lst.putExtra("path", file.getAbsolutePath());
			startActivityForResult(lst, 7);
		} else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String filePath = data.getStringExtra("path");
				Logger.log(UserInfoActivity.this.tag, "截取到的图片路径是 = "
						+ filePath);
				// If encoding throws, encodeStr stays empty and the upload below still runs with
				// it.
				String encodeStr = "";
				try {
					encodeStr = FileEncoder.encodeFile(filePath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Dialog 1 is shown while the avatar upload runs; the callback receives the
				// cropped file path.
				showDialog(1);
				UserInfo u = AccountManager.getInstance().getCurrentUser();
				AccountManager.getInstance().uploadHeadImage(
						UserInfoActivity.this, u.getAccount(), encodeStr,
						new UserInfoAvatarCallback(this, filePath));
			}
		}

	}

	ImageView headPhoto;
	private ImageLoader imageLoader;
	private TextView nameText;
	private TextView mailText;
	private TextView accountText;
	private TextView sexText;
	private TextView birthdayText;
	private Button editButton;
	private ImageView accountTypeIcon;
	/**
	 * Resolved once when the class loads, so the camera file path is fixed to the external storage
	 * directory as it was at that time.
	 */
	public static final File storageDir = android.os.Environment.getExternalStorageDirectory();
	public static final File appDir = new File(storageDir, "My_weixin");
	public static final File screenshotDir = new File(appDir, "images/screenshots");
	/**
	 * Static so it is shared by every instance; each camera capture overwrites it with a new
	 * timestamped name.
	 */
	static String photoName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a non-null saved name replaces the static value, so a recreated activity keeps the
		// camera file name.
		if (savedInstanceState != null
				&& savedInstanceState.getString("photoName") != null) {
			photoName = savedInstanceState.getString("photoName");
		}
		this.setTitleBar(new AppTitleBar());
		this.setContentView(R.layout.user_info);
		imageLoader = new ImageLoader(this);
		nameText = (TextView) this.findViewById(R.id.headName);
		mailText = (TextView) this.findViewById(R.id.mail);
		accountText = (TextView) this.findViewById(R.id.account);
		sexText = (TextView) this.findViewById(R.id.sex);
		birthdayText = (TextView) this.findViewById(R.id.birthday);
		headPhoto = (ImageView) this.findViewById(R.id.headphoto);
		accountTypeIcon = (ImageView) this.findViewById(R.id.accountTypeIcon);
		editButton = (Button) this.findViewById(R.id.editInfo);
		this.findViewById(R.id.headphoto).setOnClickListener(this);// 触摸屏幕监听事件
		this.findViewById(R.id.edit_headphoto).setOnClickListener(this);// 修改头像
		this.findViewById(R.id.quitLogin).setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoName", photoName);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		SafeDialog sd = new SafeDialog(this, false);
		return sd;
	}

	void showUserInfo(UserInfo userInfo) {
		nameText.setText(userInfo.getNickname());
		mailText.setText(userInfo.getEmail());
		accountText.setText(userInfo.getAccount());
		birthdayText.setText(userInfo.getBirthDate());
		// Sex 0 shows the female label and any other value shows the male label; the edit screen
		// sends the same mapping.
		sexText.setText(userInfo.getSex() == 0 ? "女" : "男");
		final int accountType = userInfo.getAccountType();
		// Account type 4 shows the Sina badge, 5 shows the Tencent badge, and any other type hides
		// the badge.
		if (accountType == 4
				|| accountType == 5) {
			accountTypeIcon.setVisibility(View.VISIBLE);
			accountTypeIcon
					.setImageResource(accountType == 4 ? R.drawable.weibo_icon4sina_small
							: R.drawable.weibo_icon4tencent_small);
		} else {
			accountTypeIcon.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
			String checkUrl = userInfo.getHeadImg();
			// The image loads asynchronously and is set as the view's background, so an empty head
			// image URL leaves the current photo unchanged.
			imageLoader.loadImage(checkUrl,
					new ImageLoadListener() {
						@Override
						public void onImageLoaded(Bitmap imageBitmap,
												String imageUrl) {
							Drawable drawable = new BitmapDrawable(imageBitmap);
							headPhoto.setBackgroundDrawable(drawable);
						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfo user = AccountManager.getInstance().getLoginUser(this, true);
		// No logged-in user, or an account of type 1, sends the user to the login choice and
		// closes this screen.
		if (user == null || user.getAccountType() == 1) {
			AccountManager.showLoginChoice(this);
			this.finish();
			return;
		}
		// Cached data is shown at once, and then the detail request refreshes it; running this on
		// every resume also picks up changes made in UserInfoEditActivity.
		showUserInfo(user);
		showDialog(1);
		AccountManager.getInstance().loadUserDetail(this, user.getId(),
				new UserInfoCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headphoto:
		case R.id.edit_headphoto:
			// 获取图片
			AlertListDialog dialog = new AlertListDialog(
					this);
			dialog.setItems(new String[] { "本地相册", "相机拍照" },
					new AlertListDialog.IListListener() {
						@Override
						public void onClick(
								AlertListDialog dialog,
								int index) {
							Intent intent;
							// Item 0 picks from the gallery; any other item uses the camera, which
							// first needs usable storage.
							if (index == 0) {
								intent = new Intent(
										Intent.ACTION_PICK,
										android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								UserInfoActivity.this
										.startActivityForResult(
												intent,
												5);
							} else {
								if (!CropImageActivity
										.isDirectAvailable(
												UserInfoActivity.this,
												UserInfoActivity.storageDir)) {
									Toast.makeText(
											UserInfoActivity.this,
											"SD卡不可用",
											Toast.LENGTH_SHORT)
											.show();
									return;
								}
								Intent cameraIntent;
								cameraIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// A millisecond timestamp gives each capture a new file name, and
								// the name is kept in the static field for the request 6 result.
								photoName = System
										.currentTimeMillis()
										+ ".jpg";
								// 指定调用相机拍照后照片的储存路径
								Uri uri = Uri.fromFile(new File(
										screenshotDir, photoName));
								cameraIntent
										.putExtra(
												MediaStore.EXTRA_OUTPUT,
												uri);
								UserInfoActivity.this
										.startActivityForResult(
												cameraIntent,
												6);
							}
						}
					});
			dialog.show();

			break;
		case R.id.quitLogin:
			// Logs out and closes only this screen; nothing else is cleared here.
			AccountManager.getInstance().logout();
			UserInfoActivity.this.finish();
			break;
		case R.id.editInfo:
			startActivity(new Intent(this, UserInfoEditActivity.class));
			break;
		default:
			break;
		}
	}

}
