package com.jalnefen.pms.core.pojo;

/**
 * A statistics page of a league, as /pms-service/league/data/data_list answers it.
 */
public class LeagueData {

    private String dataName;
    private String dataUrl;
    private int leagueId;

    public String getDataName() {
        return this.dataName;
    }

    public String getDataUrl() {
        return this.dataUrl;
    }

    public int getLeagueId() {
        return this.leagueId;
    }
}
