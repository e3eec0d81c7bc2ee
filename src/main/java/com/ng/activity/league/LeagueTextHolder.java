/*
 * Holds a name, subtitle and summary as plain mutable strings.
 */
package com.ng.activity.league;

public final class LeagueTextHolder {
	private String name;
	private String subtitle;
	private String summary;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
