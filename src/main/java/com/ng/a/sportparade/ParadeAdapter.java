/*
 * Lays users out two per row: row pos shows users[2*pos] on the left and users[2*pos+1] on the
 * right. When the count is odd, the last row's right half is hidden and disabled. Each avatar URL
 * is stored as its ImageView's tag before loading. A bitmap returned at once is cropped, scaled
 * and rounded through SportManActivity helpers; otherwise a placeholder shows until the Left/Right
 * image callbacks find the view by that tag. The context must be an Activity.
 */
package com.ng.a.sportparade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ng.activity.SportManActivity;
import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.List;

import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class ParadeAdapter extends BaseAdapter {
	Context context;
	private List<UserInfo> users;
	private int itemWidth;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public ParadeAdapter(Context context, List<UserInfo> users, int width) {
		this.context = context;
		this.users = users;
		this.itemWidth = width;
		this.imageLoader = new ImageLoader((Activity) this.context, '\0');
		this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public final void clearImageCache() {
		this.imageLoader.clear();
	}

	public final void setUsers(List<UserInfo> users) {
		this.users = users;
	}

	@Override
	public final int getCount() {
		// Rows are the user count halved and rounded up: 4 users give 2 rows and 5 users give 3.
		return this.users.size() % 2 == 0 ? this.users.size() / 2 : (this.users.size() / 2) + 1;
	}

	@Override
	public final Object getItem(int pos) {
		return 0;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		ParadeHolder holder;
		View rowView = convertView;
		if (convertView == null) {
			rowView = this.inflater.inflate(R.layout.item_liveman_parade,
					parent, false);
			holder = new ParadeHolder(this);
			holder.leftName = (TextView) rowView.findViewById(R.id.liveman_name1);
			holder.leftLevel = (TextView) rowView
					.findViewById(R.id.liveman_level1);
			holder.leftIcon = (ImageView) rowView.findViewById(R.id.iv_icon1);
			holder.leftCount = (TextView) rowView
					.findViewById(R.id.liveman_count1);
			holder.rightName = (TextView) rowView.findViewById(R.id.liveman_name2);
			holder.rightLevel = (TextView) rowView
					.findViewById(R.id.liveman_level2);
			holder.rightIcon = (ImageView) rowView.findViewById(R.id.iv_icon2);
			holder.rightCount = (TextView) rowView
					.findViewById(R.id.liveman_count2);
			holder.leftLayout = (LinearLayout) rowView.findViewById(R.id.liveman1);
			holder.rightLayout = (LinearLayout) rowView.findViewById(R.id.liveman2);
			// Both halves receive the same LayoutParams object with its width set to itemWidth, so
			// they share one width setting.
			ViewGroup.LayoutParams layoutParams = holder.leftLayout.getLayoutParams();
			layoutParams.width = this.itemWidth;
			holder.leftLayout.setLayoutParams(layoutParams);
			holder.rightLayout.setLayoutParams(layoutParams);
			rowView.setTag(holder);
		} else {
			holder = (ParadeHolder) rowView.getTag();
		}
		// Because getCount rounds up, every row has a left user; for 5 users, row 2 shows users[4]
		// on the left.
		UserInfo user = this.users.get(pos * 2);
		holder.leftLevel.setText(user.getIndividualLabel());
		holder.leftName.setText(user.getNickname());
		holder.leftCount.setText(" " + user.getWeiboCount());
		String imageUrl = AppUtils.addImageSize(user.getHeadImg(), 120, 120);
		// This tag lets ParadeLeftImageCallback find this ImageView later. Once the row is
		// recycled, the tag holds the new URL, so a stale result finds no match.
		holder.leftIcon.setTag(imageUrl);
		Bitmap smallBitmap = this.imageLoader.loadImage(imageUrl,
				new ParadeLeftImageCallback(this, parent));
		if (smallBitmap != null) {
			smallBitmap = SportManActivity.scaleThumbnail(SportManActivity
					.cropToSquare(smallBitmap));
			holder.leftIcon.setImageBitmap(SportManActivity.roundCorners(smallBitmap));
		} else {
			// With no immediate bitmap, the bundled placeholder goes through the same crop, scale
			// and round steps, so the empty state looks like a loaded avatar.
			smallBitmap = SportManActivity
					.scaleThumbnail(SportManActivity.cropToSquare(SportManActivity
							.decodeAndClose(this.context.getResources()
									.openRawResource(R.drawable.head_mylive_color))));
			holder.leftIcon.setImageBitmap(SportManActivity.roundCorners(smallBitmap));
		}
		// The user is carried in the layout's tag, so one listener class can serve any row.
		holder.leftLayout.setTag(user);
		holder.leftLayout.setOnClickListener(new ParadeLeftClickListener(this));
		// For 5 users, row 2 tests 5 < 5, which fails, so the right half is hidden.
		if ((pos * 2) + 1 < this.users.size()) {
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.rightName.setVisibility(View.VISIBLE);
			holder.rightLevel.setVisibility(View.VISIBLE);
			holder.rightCount.setVisibility(View.VISIBLE);
			holder.rightLayout.setEnabled(true);
			UserInfo user2 = this.users.get((pos * 2) + 1);
			holder.rightLevel.setText(user2.getIndividualLabel());
			holder.rightName.setText(user2.getNickname());
			holder.rightCount.setText(" " + user2.getWeiboCount());
			String imageUrl2 = AppUtils.addImageSize(user2.getHeadImg(), 120,
					120);
			holder.rightIcon.setTag(imageUrl2);
			Bitmap smallBitmap2 = this.imageLoader.loadImage(imageUrl2,
					new ParadeRightImageCallback(this, parent));
			if (smallBitmap2 != null) {
				smallBitmap2 = SportManActivity.scaleThumbnail(SportManActivity
						.cropToSquare(smallBitmap2));
				holder.rightIcon.setImageBitmap(SportManActivity
						.roundCorners(smallBitmap2));
			} else {
				smallBitmap2 = SportManActivity
						.scaleThumbnail(SportManActivity.cropToSquare(SportManActivity.decodeAndClose(this.context
										.getResources()
										.openRawResource(
												R.drawable.head_mylive_color))));
				holder.rightIcon.setImageBitmap(SportManActivity
						.roundCorners(smallBitmap2));
			}
			holder.rightLayout.setTag(user2);
			holder.rightLayout.setOnClickListener(new ParadeRightClickListener(this));
		} else {
			// INVISIBLE keeps the right half's space so the lone left item keeps its width, and
			// disabling the layout ignores taps on the empty slot.
			holder.rightIcon.setVisibility(View.INVISIBLE);
			holder.rightName.setVisibility(View.INVISIBLE);
			holder.rightLevel.setVisibility(View.INVISIBLE);
			holder.rightCount.setVisibility(View.INVISIBLE);
			holder.rightLayout.setEnabled(false);
		}
		return rowView;
	}
}
