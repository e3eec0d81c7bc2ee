/*
 * Binds the fragment's favorites list to favorite_item rows showing name, type label and a remote
 * horizontal picture. Each row shows either a more button or a checkbox, depending on the
 * fragment's select mode. Both buttons carry the row position as their tag and share one
 * FavoriteItemClickListener. Icons load through the fragment's loadingDialog, with a
 * FavoriteIconListener that checks the view tag before setting the bitmap.
 */
package com.ng.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnefen.pms.core.pojo.FavoriteInfo;

import com.ng.account.FavoriteManager;

import java.util.HashMap;

import smc.ng.dxtv.hq.R;

final class FavoriteAdapter extends BaseAdapter {
	final FragmentFavorite fragment;

	FavoriteAdapter(FragmentFavorite favoritefragment) {
		fragment = favoritefragment;
	}
	
	/**
	 * One shared listener serves every row; the clicked position is read back from the view's
	 * Integer tag.
	 */
	private final View.OnClickListener listener = new FavoriteItemClickListener(this);

	public final FavoriteInfo getFavorite(int i) {
		return fragment.favorites.get(i);
	}

	@Override
	public final int getCount() {
		return fragment.favorites.size();
	}

	@Override
	public final Object getItem(int i) {
		return getFavorite(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup viewgroup) {
		FavoriteInfo favoriteitem = getFavorite(position);
		HashMap<String, View> map;
		// A recycled row whose tag is not the view map is replaced by a fresh inflation. The map
		// caches child views by key, so findViewById runs once per inflated row.
		if (view == null
				|| (map = (HashMap<String, View>) view.getTag()) == null) {
			view = View.inflate(fragment.getActivity(),
					R.layout.favorite_item, null);
			map = new HashMap<String, View>();
			map.put("icon", view.findViewById(R.id.icon));
			map.put("name", view.findViewById(R.id.name));
			map.put("type", view.findViewById(R.id.type));
			map.put("more", view.findViewById(R.id.more));
			map.put("checkbox", view.findViewById(R.id.checkbox));
			view.setTag(map);
		}

		TextView textname = (TextView) map.get("name");
		TextView texttype = (TextView) map.get("type");
		ImageView imagemore = (ImageView) map.get("more");
		ImageView imageicon = (ImageView) map.get("icon");
		ImageView imagecheckbox = (ImageView) map.get("checkbox");
		textname.setText(favoriteitem.getContentName());
		texttype.setText(FavoriteManager.getTypeName(favoriteitem
				.getContentType()));
		imagemore.setVisibility(fragment.isSelectMode() ? View.GONE
				: View.VISIBLE);
		imagemore.setTag(Integer.valueOf(position));
		imagemore.setOnClickListener(listener);
		imagecheckbox.setVisibility(fragment.isSelectMode() ? View.VISIBLE
				: View.GONE);
		imagecheckbox.setTag(Integer.valueOf(position));
		imagecheckbox.setOnClickListener(listener);
		imagecheckbox
				.setImageResource(favoriteitem.isSelect() ? R.drawable.my_checkbox_on
						: R.drawable.my_checkbox_off);

		// The URL is stored as the tag before loading. When a recycled row is rebound to another
		// favorite, a late image for the old URL then fails the tag comparison in
		// FavoriteIconListener and is dropped.
		imageicon.setTag(favoriteitem.getHorizontalPic());
		if (TextUtils.isEmpty(favoriteitem.getHorizontalPic())) {
			imageicon.setVisibility(View.GONE);
		} else {
			imageicon.setVisibility(View.VISIBLE);
			// The broken-image drawable stays as a placeholder until a matching bitmap arrives.
			imageicon.setImageResource(R.drawable.img_broken_large);

			fragment.loadingDialog.loadImage(favoriteitem.getHorizontalPic(), new FavoriteIconListener(this, imageicon));
		}

		return view;
	}
}
