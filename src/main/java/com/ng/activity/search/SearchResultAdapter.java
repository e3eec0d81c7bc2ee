/*
 * List adapter for one SearchTab's results. It binds name, description, creation date, type icon,
 * fee flag and an optional thumbnail into a recycled row, and loads thumbnails through the tab's
 * image loader.
 */
package com.ng.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.activity.search.pojo.PojoSectionContent;
import com.ng.feeflag.AppUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import smc.ng.dxtv.hq.R;

final class SearchResultAdapter  extends ItemListAdapter {
	
	final SearchTab tab;
	
	SearchResultAdapter(final SearchTab tab)
	{
		this.tab = tab;
	}
	
	@Override
	public final View getView(int position, View convertView)
	{
		PojoSectionContent content = this.getItemAt(position);
		
		@SuppressWarnings("unchecked")
		HashMap<String, View> map = convertView == null ? null : (HashMap<String, View>) convertView.getTag();

		if (map == null)
		{
			convertView = View.inflate(this.tab.activity, R.layout.search_list_item, null);
			map = new HashMap<String, View>();
			map.put("name", convertView.findViewById(R.id.name));
			map.put("description", convertView.findViewById(R.id.description));
			map.put("date", convertView.findViewById(R.id.date));
			map.put("type", convertView.findViewById(R.id.type));
			map.put("icon", convertView.findViewById(R.id.icon));
			map.put("feeflag", convertView.findViewById(R.id.fee_flag));
			convertView.setTag(map);
		}
		
		((TextView)map.get("name")).setText(content.getName());
		((TextView)map.get("description")).setText(content.getDescription());
		((TextView)map.get("date")).setText(new SimpleDateFormat("yyyy-MM-dd").format(content.getCreateTime()));
		((ImageView)map.get("type")).setImageResource(AppUtils.getTypeIcon(content.getContentType()));
		
		ImageView iconView = (ImageView) map.get("icon");
		// Rows without a horizontal picture hide the icon; the others show the placeholder until
		// the loaded bitmap replaces it.
		if (TextUtils.isEmpty(content.getHorizontalPic()))
		{
			iconView.setVisibility(View.GONE);
		}
		else
		{
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.nodata_list_cf);
			// The loader gets mode 3 while the list is scrolling and mode 2 when idle; SearchTab
			// refreshes the rows on idle, so they rebind in mode 2.
			if (scrolling)
			{
				this.tab.imageLoader.setLoadMode(3);
			}
			else
			{
				this.tab.imageLoader.setLoadMode(2);
			}
			
			String imageUri = AppUtils.addImageSize(content.getHorizontalPic(), 140, 104);
			// Tagging the view with the URL lets ThumbnailCallback ignore a bitmap that arrives
			// after the row was recycled for another item.
			iconView.setTag(imageUri);
			this.tab.imageLoader.load(imageUri, new ThumbnailCallback(this, iconView));
		}
		
		// The fee flag shows when getFeeFlag() is 0; INVISIBLE keeps its space in the layout.
		map.get("feeflag").setVisibility(content.getFeeFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
		
		return convertView;
	}
	
	@Override
	public final View getSecondaryView(int position, View convertView)
	{
		// Every show mode uses the same row layout.
		return this.getView(position, convertView);
	}
	
	@Override
	public final View getTertiaryView(int position, View convertView)
	{
		return this.getView(position, convertView);
	}
	
}
