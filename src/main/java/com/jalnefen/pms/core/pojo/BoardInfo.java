/*
 * Holds one board's name, type, drawable id, JSON text and logo path. Only the name and type have
 * setters, so a board can be built partly in code.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A board of the channel grid, as /pms-service/board/board_list answers it; json holds the board's
 * parameters.
 */
public class BoardInfo {

    private String boardName;
    private int boardType;
    private int drawableId;
    private String json;
    private String logoPath;

    public String getBoardName() {
        return this.boardName;
    }

    public int getBoardType() {
        return this.boardType;
    }

    public int getDrawableId() {
        return this.drawableId;
    }

    /**
     * Returns the raw JSON string, and parsing it is left to the caller.
     */
    public String getJson() {
        return this.json;
    }

    public String getLogoPath() {
        return this.logoPath;
    }

    public void setBoardName(final String boardName) {
        this.boardName = boardName;
    }

    public void setBoardType(final int boardType) {
        this.boardType = boardType;
    }
}
