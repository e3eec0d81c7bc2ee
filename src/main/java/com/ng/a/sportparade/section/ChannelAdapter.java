/*
 * Lists BoardInfo channels, each with an icon, a name and a fee flag. Depending on the board type,
 * the icon comes from a drawable, is left blank, or is loaded from the logo path through
 * ChannelIconCallback. The fee flag is found by reading a section id from the board's JSON and
 * asking AppUtils for that section's flag.
 */
package com.ng.a.sportparade.section;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.BoardInfo;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

import org.ql.util.JsonUtils;
import org.ql.util.log.Logger;
import org.ql.imageloader.ImageLoader;

import smc.ng.dxtv.hq.R;

public final class ChannelAdapter extends BaseAdapter {
	public ChannelAdapter(Context ctx) {
		context = ctx;
		inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		imageLoader = new ImageLoader((Activity) context);
	}

	/**
	 * Only swaps the list; a null list gives an empty adapter.
	 */
	public final void setBoards(List<BoardInfo> boardList) {
		boards = boardList;
	}

	public final int getCount() {
		return boards == null ? 0 : boards.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ChannelHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_channel, parent,
					false);
			holder = new ChannelHolder(this);
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.name = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.background = convertView.findViewById(R.id.rl_selector);
			holder.press = convertView.findViewById(R.id.press);
			convertView.setTag(holder);
		} else
			holder = (ChannelHolder) convertView.getTag();
		BoardInfo board = boards.get(position);
		holder.name.setText(board.getBoardName());
		holder.feeFlag = (ImageView) convertView.findViewById(R.id.fee_flag);
		holder.background
				.setBackgroundResource(R.drawable.chanel_item_selector);
		holder.press.setVisibility(View.VISIBLE);
		ImageView iconView;
		// Clearing the tag means a pending ChannelIconCallback for this view's old logo no longer
		// matches, unless the last branch sets the same path again.
		holder.icon.setTag(null);
		// Types 10010 and 4 use the board's drawable id, -1 shows no icon on the default
		// background, and every other type loads the logo path over a nodata placeholder.
		if (board.getBoardType() == 10010)
			holder.icon.setImageResource(board.getDrawableId());
		else if (board.getBoardType() == -1) {
			holder.icon.setImageBitmap(null);
			holder.background
					.setBackgroundResource(R.drawable.chanel_item_bg_default);
		} else if (board.getBoardType() == 4) {
			holder.icon.setImageResource(board.getDrawableId());
		} else {
			iconView = holder.icon;
			iconView.setImageResource(R.drawable.nodata);
			iconView.setTag(board.getLogoPath());
			imageLoader
					.loadImage(
							board.getLogoPath(),
							new ChannelIconCallback(this, iconView));
		}
		// With empty or null JSON the fee flag is hidden, so a recycled view does not keep its
		// old visibility.
		if (!TextUtils.isEmpty(board.getJson())) {
			// The JSON "id" is read as an int, with 1 as the default given to JsonUtils.toInt. The
			// flag is VISIBLE only when AppUtils returns FeeFlag.Free.
			int sectionId = JsonUtils.toInt(
					JsonUtils.parse(board.getJson()).get("id"), 1);
			Logger.info("chadsectionId", sectionId
					+ "");
			holder.feeFlag
					.setVisibility(AppUtils.getSectionFeeFlag(context, sectionId) == SectionInfo.FeeFlag.Free ? View.VISIBLE
							: View.INVISIBLE);
		} else {
			holder.feeFlag.setVisibility(View.INVISIBLE);
		}
		// Only an empty name hides the background; a null name is not equal to "" and stays
		// visible.
		if ("".equals(board.getBoardName()))
			holder.background.setVisibility(View.GONE);
		else
			holder.background.setVisibility(View.VISIBLE);
		return convertView;
	}

	private LayoutInflater inflater;
	protected Context context;
	private List<BoardInfo> boards;
	private ImageLoader imageLoader;
}
