/*
 * Holds a game's current result, state, handicap and start time by id, read-only. Its fields match
 * the setters of GameInfo and GameFollow, so a caller can copy them across.
 */
package com.jalnefen.pms.core.pojo;

/**
 * The live state of a game, as /pms-service/game/game_status_list answers it.
 */
public class GameStatus {

    private String gameResult;
    /**
     * This is an int, while GameFollow keeps gameStatus as Integer, so passing it there boxes it.
     */
    private int gameStatus;
    private String handicap;
    private String handicapText;
    private int id;
    private String startTime;

    public String getGameResult() {
        return this.gameResult;
    }

    public int getGameStatus() {
        return this.gameStatus;
    }

    public String getHandicap() {
        return this.handicap;
    }

    public String getHandicapText() {
        return this.handicapText;
    }

    public int getId() {
        return this.id;
    }

    public String getStartTime() {
        return this.startTime;
    }
}
