package com.ng.activity.league;

/** Told the filter choice picked in FilterPopup. */
interface FilterListener {
	void onFilterSelected(LeagueTextHolder holder);
}
