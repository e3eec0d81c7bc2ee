package com.jalnefen.pms.core.pojo;

/**
 * A league, as /pms-service/league/league_detail answers it; secondQuery is a SecondQuery JSON
 * string.
 */
public class LeagueInfo {

    private String keywords;
    private String season;
    private String secondQuery;
    private String shortName;

    public String getKeywords() {
        return this.keywords;
    }

    public String getSeason() {
        return this.season;
    }

    public String getSecondQuery() {
        return this.secondQuery;
    }

    public String getShortName() {
        return this.shortName;
    }
}
