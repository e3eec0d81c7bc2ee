/*
 * Holds one programme's channel id, name and Date start time. The separate time string has a
 * setter, and nothing here derives either value from the other.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * One programme of a channel's guide, as /pms-service/broadcast/broadcast_program_list answers it.
 */
public class BroadcastProgram {

    private int channelId;
    private String programName;
    private Date startTime;
    private String time;

    public int getChannelId() {
        return this.channelId;
    }

    public String getProgramName() {
        return this.programName;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * Sets only the string and leaves startTime unchanged.
     */
    public void setTime(final String time) {
        this.time = time;
    }
}
