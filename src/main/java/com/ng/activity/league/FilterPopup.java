/*
 * Drop-down popup of radio-button groups built from the league's filter JSON. setData parses the
 * JSON into FilterOptions, clears the popup and adds a sport group and a team group, each headed
 * by an "all" option whose summary is -1. show opens the popup under an anchor only once data
 * exists. Checking a button passes its LeagueTextHolder tag to the FilterListener and closes the
 * popup, except while setData is building the buttons.
 */
package com.ng.activity.league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ng.feeflag.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final public class FilterPopup implements CompoundButton.OnCheckedChangeListener {
	private Context context;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private View popupView;
	private FilterListener listener;
	private LinearLayout contentLayout;
	private boolean suppressCallback = false;
	private FilterOptions filterData;
	/**
	 * True only while setData rebuilds the groups, so the setChecked calls made there do not fire
	 * a selection.
	 */
	private boolean updating;
	/**
	 * Collects the first, pre-checked button of each group added.
	 */
	private List<RadioButton> selectedButtons;
	private LeagueTextHolder sportAllItem;
	private LeagueTextHolder teamAllItem;
	
	public FilterPopup(Context context, FilterListener listener) {
		this.listener = listener;
		
		// Shared "all" entries; FilterSelectionListener turns their summary -1 into a null filter
		// id.
		sportAllItem = new LeagueTextHolder();
		sportAllItem.setSubtitle("全部");
		sportAllItem.setSummary("-1");
		sportAllItem.setName("sportfilter");
		
		teamAllItem = new LeagueTextHolder();
		teamAllItem.setSubtitle("全部");
		teamAllItem.setSummary("-1");
		teamAllItem.setName("teamfilter");
		
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        popupView = inflater.inflate(R.layout.popup_filter,null);  
        contentLayout = (LinearLayout) popupView.findViewById(R.id.ly_content);
        // Full width and content height; focusable so it takes touch and key input while shown.
        popupWindow = new PopupWindow(popupView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filterpopupwindow_bg));
        popupWindow.setFocusable(true);  
        popupWindow.setOutsideTouchable(false);  
        popupWindow.update();
        selectedButtons = new ArrayList<RadioButton>();
	}
	
	/**
	 * Inserts defaultOption at the head of options if the list does not already contain it, which
	 * changes the caller's list, then adds one RadioButton per option to a newly inflated row.
	 * Each option's name is overwritten with groupName, which FilterSelectionListener uses to tell
	 * sport from team.
	 */
	private void addFilterGroup(List<LeagueTextHolder> options, String groupName, LeagueTextHolder defaultOption){
		if(!options.contains(defaultOption)){
			options.add(0,defaultOption);
		}
		View itemView = inflater.inflate(R.layout.popup_filter_item, null);
		contentLayout.addView(itemView);
		RadioGroup group = (RadioGroup) itemView.findViewById(R.id.radioGroup);
		int counter = 0;
		for (LeagueTextHolder item : options) {
			RadioButton button = (RadioButton) View.inflate(context, R.layout.section_radiobutton, null);
			button.setText(item.getSubtitle());
			item.setName(groupName);
			button.setOnCheckedChangeListener(this);
			button.setTag(item);
			group.addView(button);
			// counter grows only once, so only the first option, normally the "all" entry, starts
			// checked.
			if(counter == 0){
				button.setChecked(true);
				selectedButtons.add(button);
				counter++;
			}
		}
	}
	
	public final void show(View anchor) {
		// filterData is null when setData was never called or parsing gave nothing; a toast is
		// shown instead of the popup.
		if (filterData == null){
			ToastUtil.show(context, "此处不提供二次过滤");
		}else{
			popupWindow.setContentView(popupView);  
			popupWindow.showAsDropDown(anchor, 0, 0);  
		}
	}

	public final void setData(String json) {
		filterData = AppUtils.getGson().fromJson(json, FilterOptions.class);
		updating = true;
		// Old groups are removed first so repeated calls don't stack rows.
		contentLayout.removeAllViews();
		// When parsing gives null, the old groups are cleared and no new ones are added.
		if(filterData != null){
			if(filterData.getSportOptions() != null){
				addFilterGroup(filterData.getSportOptions(),"sportfilter",sportAllItem);
			}
			if(filterData.getTeamOptions() != null){
				addFilterGroup(filterData.getTeamOptions(),"teamfilter", teamAllItem);
			}
		}
		updating = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Only the newly checked button reports; the one unchecked in the same RadioGroup also
		// calls here, with checked false.
		if(checked && listener != null && !updating && !suppressCallback){
			listener.onFilterSelected((LeagueTextHolder)button.getTag());
			popupWindow.dismiss();
		}
	}
}
