package com.ng.activity.bbs;

import com.ng.activity.bbs.pojo.QueryInfo;

/** Told the filter choice picked in FilterPopup. */
interface FilterListener {
	void onFilterSelected(QueryInfo query);
}
