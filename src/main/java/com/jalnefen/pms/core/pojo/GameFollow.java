/*
 * Holds one followed game. Unlike GameInfo, it keeps gameId, gameStatus, tempLive and tvLive as
 * Integer, so they can be null when absent. The check flag and most game fields have setters and
 * can be updated in place.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A followed game, as /pms-service/game/follow/follow_list answers it.
 */
public class GameFollow {

    private boolean check;
    /**
     * Unboxing a null Integer into an int throws NullPointerException, so a caller should check
     * these getters for null before doing arithmetic or comparisons.
     */
    private Integer gameId;
    private String gameName;
    private String gameResult;
    private Integer gameStatus;
    /**
     * handicap has a setter but no getter, so once it is set it can't be read back through this
     * class.
     */
    private String handicap;
    private String handicapText;
    private String logoPath;
    private String startTime;
    /**
     * status is an int kept apart from gameStatus, and its values are not defined here.
     */
    private int status;
    private Integer tempLive;
    private Integer tvLive;
    /**
     * userId has a setter, so a caller can set the owner after the object is filled.
     */
    private int userId;

    public boolean isCheck() {
        return this.check;
    }

    public Integer getGameId() {
        return this.gameId;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getGameResult() {
        return this.gameResult;
    }

    public Integer getGameStatus() {
        return this.gameStatus;
    }

    public String getHandicapText() {
        return this.handicapText;
    }

    public String getLogoPath() {
        return this.logoPath;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public Integer getTempLive() {
        return this.tempLive;
    }

    public Integer getTvLive() {
        return this.tvLive;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setCheck(final boolean check) {
        this.check = check;
    }

    public void setGameId(final Integer gameId) {
        this.gameId = gameId;
    }

    public void setGameResult(final String gameResult) {
        this.gameResult = gameResult;
    }

    public void setGameStatus(final Integer gameStatus) {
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

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }
}
