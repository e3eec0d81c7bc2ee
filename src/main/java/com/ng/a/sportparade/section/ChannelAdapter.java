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
	public ChannelAdapter(Context paramContext) {
		context = paramContext;
		inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// The context must be an Activity, or this cast throws.
		imageLoader = new ImageLoader((Activity) context);
	}

	public final void setBoards(List<BoardInfo> paramList) {
		boards = paramList;
	}

	public final int getCount() {
		// A null list counts as empty.
		return boards == null ? 0 : boards.size();
	}

	public final Object getItem(int paramInt) {
		return null;
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ChannelHolder holder;
		if (paramView == null) {
			paramView = inflater.inflate(R.layout.item_channel, paramViewGroup,
					false);
			holder = new ChannelHolder(this);
			holder.icon = ((ImageView) paramView.findViewById(R.id.icon));
			holder.name = ((TextView) paramView.findViewById(R.id.tv_name));
			holder.background = paramView.findViewById(R.id.rl_selector);
			holder.press = paramView.findViewById(R.id.press);
			paramView.setTag(holder);
		} else
			holder = (ChannelHolder) paramView.getTag();
		BoardInfo localBoardInfo = boards.get(paramInt);
		holder.name.setText(localBoardInfo.getBoardName());
		holder.feeFlag = (ImageView) paramView.findViewById(R.id.fee_flag);
		// The background and the press view are reset on every bind, because the -1 branch swaps
		// the background and a recycled cell would keep it.
		holder.background
				.setBackgroundResource(R.drawable.chanel_item_selector);
		holder.press.setVisibility(View.VISIBLE);
		ImageView localImageView;
		holder.icon.setTag(null);
		// Types 10010 and 4 show a drawable bundled with the board. Type -1 shows no icon and the
		// default background. Every other type loads its logo from logoPath.
		if (localBoardInfo.getBoardType() == 10010)
			holder.icon.setImageResource(localBoardInfo.getDrawableId());
		else if (localBoardInfo.getBoardType() == -1) {
			holder.icon.setImageBitmap(null);
			holder.background
					.setBackgroundResource(R.drawable.chanel_item_bg_default);
		} else if (localBoardInfo.getBoardType() == 4) {
			holder.icon.setImageResource(localBoardInfo.getDrawableId());
		} else {
			// The placeholder and the tag are set before the load starts, so the callback can
			// check the view still belongs to this logo.
			localImageView = holder.icon;
			localImageView.setImageResource(R.drawable.nodata);
			localImageView.setTag(localBoardInfo.getLogoPath());
			imageLoader
					.loadImage(
							localBoardInfo.getLogoPath(),
							new ChannelIconCallback(this, localImageView));
		}
		// With empty or null JSON the fee flag is hidden, so a recycled view does not keep its
		// old visibility.
		if (!TextUtils.isEmpty(localBoardInfo.getJson())) {
			// 1 is passed as the default when reading "id".
			int i = JsonUtils.toInt(
					JsonUtils.parse(localBoardInfo.getJson()).get("id"), 1);
			Logger.info("chadsectionId", i
					+ "");
			holder.feeFlag
					.setVisibility(AppUtils.getSectionFeeFlag(context, i) == SectionInfo.FeeFlag.Free ? View.VISIBLE
							: View.INVISIBLE);
		} else {
			holder.feeFlag.setVisibility(View.INVISIBLE);
		}
		// Only an exact empty name hides the cell. A null name is not equal to "", so its cell
		// stays visible.
		if ("".equals(localBoardInfo.getBoardName()))
			holder.background.setVisibility(View.GONE);
		else
			holder.background.setVisibility(View.VISIBLE);
		return paramView;
	}

	private LayoutInflater inflater;
	protected Context context;
	private List<BoardInfo> boards;
	private ImageLoader imageLoader;
}
