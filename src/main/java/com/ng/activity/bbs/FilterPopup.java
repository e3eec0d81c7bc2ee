/*
 * Builds a drop-down popup of radio-button groups for a second level of filtering, with one group
 * for each non-null filter list in a SecondQuery decoded from JSON. loadFilters must run first:
 * until it yields a non-null query, show only displays a toast. Each group starts with a shared
 * "all" entry for its category. Checking any button passes that button's QueryInfo to the
 * FilterListener and dismisses the popup. The filling flag silences that callback while
 * loadFilters builds the groups and checks each group's first button itself.
 */
package com.ng.activity.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ng.activity.bbs.pojo.QueryInfo;
import com.ng.activity.bbs.pojo.SecondQuery;
import com.ng.feeflag.AppUtils;

import java.util.List;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

public final class FilterPopup implements CompoundButton.OnCheckedChangeListener {
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout contentLayout;
    private View contentView;
    private PopupWindow popupWindow;
    private QueryInfo tagInfo;
    private QueryInfo areaInfo;
    private QueryInfo yearInfo;
    private QueryInfo copyInfo;
    private QueryInfo keywordInfo;
    private FilterListener listener;
    private SecondQuery secondQuery;
    /**
     * True only while loadFilters runs, so the first button that addFilterSection checks in each
     * group does not fire onFilterSelected.
     */
    private boolean filling;

    public FilterPopup(Context context, FilterListener listener) {
        this.listener = listener;
        // Each category's "all" entry has value "-1" and is created once here, then reused by
        // every loadFilters call. This lets addFilterSection find it already in a list and skip
        // inserting it again.
        tagInfo = new QueryInfo();
        tagInfo.setName("全部");
        tagInfo.setValue("-1");
        tagInfo.setFilterName("tags");

        yearInfo = new QueryInfo();
        yearInfo.setName("全部");
        yearInfo.setValue("-1");
        yearInfo.setFilterName("year");

        areaInfo = new QueryInfo();
        areaInfo.setName("全部");
        areaInfo.setValue("-1");
        areaInfo.setFilterName("area");

        copyInfo = new QueryInfo();
        copyInfo.setName("全部");
        copyInfo.setValue("-1");
        copyInfo.setFilterName("copy");


        keywordInfo = new QueryInfo();
        keywordInfo.setName("全部");
        keywordInfo.setValue("-1");
        keywordInfo.setFilterName("keyword");

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_filter, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ly_content);
        popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filterpopupwindow_bg));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    public final void show(View parent) {
        if (secondQuery == null) {
            ToastUtil.show(context, "此处不提供二次过滤");
            return;
        }
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(parent, 0, 0);
    }

    public final void loadFilters(String json) {
        // Gson gives null for an empty or null json string. In that case no sections are added and
        // show refuses to open.
        this.secondQuery = AppUtils.getGson().fromJson(json, SecondQuery.class);
        this.filling = true;
        // Clears the previous sections so that calling loadFilters again does not stack old groups
        // under the new ones.
        contentLayout.removeAllViews();

        if (this.secondQuery != null) {
            if (this.secondQuery.getTapfilter() != null) {
                addFilterSection(this.secondQuery.getTapfilter(), "tags", tagInfo);
            }
            if (this.secondQuery.getRegionfilter() != null) {
                addFilterSection(this.secondQuery.getRegionfilter(), "area", areaInfo);
            }
            if (this.secondQuery.getTimefilter() != null) {
                addFilterSection(this.secondQuery.getTimefilter(), "year", yearInfo);
            }
            if (this.secondQuery.getCopyfilter() != null) {
                addFilterSection(this.secondQuery.getCopyfilter(), "copy", copyInfo);
            }
            if (this.secondQuery.getKeywordfilter() != null) {
                addFilterSection(this.secondQuery.getKeywordfilter(), "keyword", keywordInfo);
            }
        }
        this.filling = false;
    }

    private void addFilterSection(List<QueryInfo> list, String filterName, QueryInfo allFilter) {
        // Puts the category's "all" entry at index 0 of the query's own list, unless contains
        // reports it already there. This changes the list held by secondQuery.
        if (!list.contains(allFilter)) {
            list.add(0, allFilter);
        }
        View sectionView = inflater.inflate(R.layout.popup_filter_item, null);
        contentLayout.addView(sectionView);
        RadioGroup sectionGroup = (RadioGroup) sectionView.findViewById(R.id.radioGroup);
        int i = 0;
        for (QueryInfo q : list) {
            RadioButton item = (RadioButton) View.inflate(context,
                    R.layout.section_radiobutton, null);
            item.setText(q.getName());
            // Overwrites each entry's filter name with this section's category, so the QueryInfo
            // passed to the listener says which filter it belongs to.
            q.setFilterName(filterName);
            item.setOnCheckedChangeListener(this);
            item.setTag(q);
            sectionGroup.addView(item);
            // Only the first button, the "all" entry, is checked, and i stops it from happening
            // again. Because filling is still true, this does not reach the listener.
            if (i == 0) {
                item.setChecked(true);
                i++;
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The RadioGroup also calls this with checked false for the button being unchecked. Only
        // the newly checked button is reported.
        if (checked) {
            if (this.listener != null && !filling) {
                this.listener.onFilterSelected((QueryInfo) button.getTag());
                popupWindow.dismiss();
            }
        }
    }
}
