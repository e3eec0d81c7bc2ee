/*
 * Sport and team option lists parsed by FilterPopup.setData; a null list means that filter group
 * is not shown.
 */
package com.ng.activity.league;

import java.util.List;

public class FilterOptions {
	private List<LeagueTextHolder> sportOptions;
	private List<LeagueTextHolder> teamOptions;
	
	public final List<LeagueTextHolder> getSportOptions() {
		return sportOptions;
	}
	
	public final List<LeagueTextHolder> getTeamOptions(){
		return teamOptions;
	}
}
