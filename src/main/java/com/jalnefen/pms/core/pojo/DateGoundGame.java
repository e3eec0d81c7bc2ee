/*
 * Groups the GameInfo items of one date. open is the only setter, a flag a caller can toggle.
 */
package com.jalnefen.pms.core.pojo;

import java.util.List;

/**
 * The games of one day, as /pms-service/game/game_league_list answers them.
 */
public class DateGoundGame {

    private String date;
    private List<GameInfo> list;
    private boolean open;

    public String getDate() {
        return this.date;
    }

    /**
     * Returns the list itself, so edits reach this object; it is null if unset.
     */
    public List<GameInfo> getList() {
        return this.list;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(final boolean open) {
        this.open = open;
    }
}
