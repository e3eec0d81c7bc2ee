/*
 * Holds a league game's name, result, state, handicap, live flags and follow status. Setters let
 * these change in place, and getStartTimeShowHHMM derives and caches an HH:mm time from startTime.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A league game, as /pms-service/game/game_league_list answers it.
 */
public class GameInfo {

    private int followStatus;
    private String gameName;
    private String gameResult;
    private int gameStatus;
    /**
     * handicap is write-only here: it has a setter and no getter.
     */
    private String handicap;
    private String handicapText;
    private int id;
    private String startTime;
    /**
     * Caches the HH:mm text. Once it is non-null, it is returned as is, even if setStartTime later
     * changes startTime.
     */
    private String startTimeShow;
    private String statusDesc;
    private int tempLive;
    private int tvLive;

    public int getFollowStatus() {
        return this.followStatus;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getGameResult() {
        return this.gameResult;
    }

    public int getGameStatus() {
        return this.gameStatus;
    }

    public String getHandicapText() {
        return this.handicapText;
    }

    public int getId() {
        return this.id;
    }

    public String getStatusDesc() {
        return this.statusDesc;
    }

    public int getTempLive() {
        return this.tempLive;
    }

    public int getTvLive() {
        return this.tvLive;
    }

    public void setFollowStatus(final int followStatus) {
        this.followStatus = followStatus;
    }

    public void setGameResult(final String gameResult) {
        this.gameResult = gameResult;
    }

    public void setGameStatus(final int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public void setHandicap(final String handicap) {
        this.handicap = handicap;
    }

    public void setHandicapText(final String handicapText) {
        this.handicapText = handicapText;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    /**
     * A value set here wins over the derived one, because getStartTimeShowHHMM derives only when
     * this field is null.
     */
    public void setStartTimeShow(final String startTimeShow) {
        this.startTimeShow = startTimeShow;
    }

    public void setTempLive(final int tempLive) {
        this.tempLive = tempLive;
    }

    public void setTvLive(final int tvLive) {
        this.tvLive = tvLive;
    }

    /**
     * The start time as HH:mm, taken from startTime ("yyyy-MM-dd HH:mm:ss") when not set.
     */
    public String getStartTimeShowHHMM() {
        // Needs at least 16 chars so that substring(11, 16) stays in range and takes the chars at
        // indexes 11 to 15. Any string that long is cut the same way, with no format check. A
        // shorter or null startTime leaves the result null, and the next call tries again.
        if (this.startTimeShow == null && this.startTime != null && this.startTime.length() >= 16) {
            // Storing the value lets later calls return it without cutting again.
            this.startTimeShow = this.startTime.substring(11, 16);
        }
        return this.startTimeShow;
    }
}
