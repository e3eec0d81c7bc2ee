package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A round of a league, as /pms-service/game/game_round_list answers it.
 */
public class GameRound {

    private Date endTime;
    private String gameRound;
    private Date startTime;

    public Date getEndTime() {
        return this.endTime;
    }

    public String getGameRound() {
        return this.gameRound;
    }

    public Date getStartTime() {
        return this.startTime;
    }
}
