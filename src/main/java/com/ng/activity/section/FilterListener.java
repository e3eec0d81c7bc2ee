package com.ng.activity.section;

import com.ng.activity.bbs.pojo.QueryInfo;

/**
 * Told which filter value was checked in the FilterPopup.
 */
interface FilterListener
{
	void onFilterSelected(QueryInfo filter);
}
