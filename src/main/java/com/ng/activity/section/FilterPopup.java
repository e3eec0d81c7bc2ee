/*
 * Builds a drop-down popup of radio-button groups from a JSON filter description and reports the
 * user's pick to a listener. loadFilters parses the JSON, clears the popup and adds one group for
 * each filter list present (tags, area, year, copy). Each group is headed by a default entry with
 * value -1. show won't open the popup until loadFilters has produced a query. Checking a button
 * passes its QueryInfo to the listener and closes the popup, except while the groups are being
 * rebuilt.
 */
package com.ng.activity.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ng.activity.bbs.pojo.QueryInfo;
import com.ng.activity.bbs.pojo.SecondQuery;
import com.ng.feeflag.AppUtils;

import org.ql.utils.ToastUtil;

import java.util.List;

import smc.ng.dxtv.hq.R;

public final class FilterPopup implements CompoundButton.OnCheckedChangeListener
{
	private PopupWindow popupWindow;
	private View contentView;
	
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout contentLayout;
	private FilterListener listener;
	
	/**
	 * One default entry per filter kind, each with value -1. The same objects are inserted into
	 * every list loaded for that kind.
	 */
	private QueryInfo yearFilter;
	private QueryInfo areaFilter;
	private QueryInfo tagsFilter;
	private QueryInfo copyFilter;
	
	private SecondQuery secondQuery;
	// Ignores check events while the radio buttons are being rebuilt
	private boolean suppressCallback;
	
	public FilterPopup(Context context, FilterListener listener)
	{
		this.listener = listener;
		tagsFilter = new QueryInfo();
		tagsFilter.setName("全部");
		tagsFilter.setValue("-1");
		tagsFilter.setFilterName("tags");
		
		yearFilter = new QueryInfo();
		yearFilter.setName("全部");
		yearFilter.setValue("-1");
		yearFilter.setFilterName("year");
		
		areaFilter = new QueryInfo();
		areaFilter.setName("全部");
		areaFilter.setValue("-1");
		areaFilter.setFilterName("area");
		
		copyFilter = new QueryInfo();
		copyFilter.setName("全部");
		copyFilter.setValue("-1");
		copyFilter.setFilterName("copy");
		
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_filter, null);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.ly_content);
		popupWindow = new PopupWindow(contentView, AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filterpopupwindow_bg));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.update();
	}
	
	/**
	 * Inserts the default item at index 0 unless the list already contains it, judged by
	 * QueryInfo's equality. The list is changed in place. It then adds one radio button per item
	 * to a newly inflated group.
	 */
	private void addSection(List<QueryInfo> items, String filterName, QueryInfo dummyFilterItem)
	{
		if(!items.contains(dummyFilterItem))
		{
			items.add(0, dummyFilterItem);
		}
		View view = inflater.inflate(R.layout.popup_filter_item, null);
		contentLayout.addView(view);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		RadioButton button;
		int index = 0;
		for(QueryInfo item : items)
		{
			button = (RadioButton) View.inflate(context, R.layout.section_radiobutton, null);
			button.setText(item.getName());
			// Each item is given the group's filter name, so the listener can tell which section
			// field the value belongs to.
			item.setFilterName(filterName);
			button.setOnCheckedChangeListener(this);
			// The button's tag carries its item, which onCheckedChanged hands to the listener.
			button.setTag(item);
			radioGroup.addView(button);
			
			// Only the first button is checked; index stays at 1 afterwards. That button is the
			// default entry when it was just inserted. Checking it fires onCheckedChanged, which
			// suppressCallback has to block.
			if(index == 0)
			{
				button.setChecked(true);
				index++;
			}
		}
	}
	
	public void show(View parent)
	{
		// With no parsed query, a toast is shown in place of the popup.
		if(secondQuery == null)
		{
			ToastUtil.show(context, "此处不提供二次过滤");
			return;
		}
		popupWindow.setContentView(contentView);
		popupWindow.showAsDropDown(parent, 0, 0);
	}
	
	public void loadFilters(String json)
	{
		// Gson returns null for null or empty JSON. The popup is then left empty and show declines
		// to open.
		secondQuery = AppUtils.getGson().fromJson(json, SecondQuery.class);
		
		// Set before the groups are rebuilt, so the initial setChecked calls in addSection neither
		// reach the listener nor dismiss the popup.
		suppressCallback = true;
		contentLayout.removeAllViews();		
		if(secondQuery != null)
		{
			if(secondQuery.getTapfilter() != null)
				addSection(secondQuery.getTapfilter(), "tags", tagsFilter);
			
			if(secondQuery.getRegionfilter() != null)
				addSection(secondQuery.getRegionfilter(), "area", areaFilter);
			
			if(secondQuery.getTimefilter() != null)
				addSection(secondQuery.getTimefilter(), "year", yearFilter);
			
			if(secondQuery.getCopyfilter() != null)
				addSection(secondQuery.getCopyfilter(), "copy", copyFilter);
		}
		suppressCallback = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// Only the button that becomes checked counts. The button unchecked in the same group also
		// calls back, with checked false, and is ignored.
		if(checked && listener != null && !suppressCallback)
		{
			listener.onFilterSelected((QueryInfo)button.getTag());
			popupWindow.dismiss();
		}		
	}
}
