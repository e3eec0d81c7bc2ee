/*
 * Turns a list of section contents into image tiles, each showing a placeholder, an image
 * requested at 176 by 128, and the content name converted to half-width with normalized brackets.
 * getView reuses a tile's ContentHolder through the view tag. It also tags the image view with the
 * requested URL, so a ContentImageCallback only applies a bitmap whose URL still matches that tag.
 * Call setContents before getView is used.
 */
package com.ng.a.sportparade.section;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.SectionContent;

import org.ql.imageloader.ImageLoader;

import java.util.List;

import smc.ng.dxtv.hq.R;

public final class ContentAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private List<SectionContent> contents;
	protected Context context;

	public ContentAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context is cast to Activity, so a context that is not an Activity throws
		// ClassCastException here.
		imageLoader = new ImageLoader((Activity) context);
	}

	public void setContents(List<SectionContent> contents) {
		this.contents = contents;
	}

	@Override
	public int getCount() {
		// A null or empty list both yield zero, so getView is never asked for a tile.
		return (contents == null || contents.size() == 0) ? 0 : contents.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the SectionContent at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentHolder content;

		if (convertView == null) {
			// Inflating with a null parent means the layout params of the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_gallery_subsection,
					null);

			content = new ContentHolder(this);
			content.feeFlagView = (ImageView) convertView
					.findViewById(R.id.feeFlag);
			content.imageView = (ImageView) convertView
					.findViewById(R.id.imgView);
			content.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);

			convertView.setTag(content);
		} else {
			content = (ContentHolder) convertView.getTag();
		}

		// The modulo wraps positions past the end: with 3 contents, position 4 maps to item 1. An
		// empty list would divide by zero, which getCount prevents.
		SectionContent sectionContent = contents.get(position
				% contents.size());
		ImageView imageView = content.imageView;
		// Resetting to the placeholder first stops a reused tile from showing the previous
		// content's image while the new one loads.
		imageView.setImageResource(R.drawable.img_broken_large);
		String hpic = AppUtils.addImageSize(sectionContent
				.getHorizontalPic(), 176, 128);
		// ContentImageCallback compares the loaded URL with this tag, so a late result for an
		// earlier URL is ignored.
		imageView.setTag(hpic);
		imageLoader.loadImage(hpic,
				new ContentImageCallback(this, imageView));

		content.nameView.setText(AppUtils.normalizeBrackets(AppUtils
				.toHalfWidth(sectionContent.getName())));

		ImageView feeFlag = content.feeFlagView;
		sectionContent.getFeeFlag();
		// the fee flag icon is always hidden
		feeFlag.setVisibility(View.GONE);
		return convertView;
	}
}
