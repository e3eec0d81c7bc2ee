/*
 * Holds a channel's logo, name, flags, current and next programme, ads and streams. It implements
 * Serializable, so Java serialization writes the lists with it, and every list and element in them
 * must be serializable too, or writing fails at run time.
 */
package com.jalnefen.pms.core.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A live TV channel, as /pms-service/broadcast/broadcast_detail and the TV content lists answer
 * it.
 */
public class BroadcastChannel implements Serializable {

    /**
     * The list getters return the lists themselves, not copies, so a caller's edits change this
     * object; either list is null when it was never set.
     */
    private List<AdsInfo> adsInfo;
    private String channelLogo;
    private String channelName;
    private int feeFlag;
    private int id;
    private String programNext;
    /**
     * The start times stay strings as given, with no parsing here.
     */
    private String programNextStartTime;
    private String programPlaying;
    private String programPlayingStartTime;
    private int replayFlag;
    private int replayTime;
    private List<BroadcastResource> resources;

    public List<AdsInfo> getAdsInfo() {
        return this.adsInfo;
    }

    public String getChannelLogo() {
        return this.channelLogo;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getFeeFlag() {
        return this.feeFlag;
    }

    public int getId() {
        return this.id;
    }

    public String getProgramNext() {
        return this.programNext;
    }

    public String getProgramNextStartTime() {
        return this.programNextStartTime;
    }

    public String getProgramPlaying() {
        return this.programPlaying;
    }

    public String getProgramPlayingStartTime() {
        return this.programPlayingStartTime;
    }

    public int getReplayFlag() {
        return this.replayFlag;
    }

    public int getReplayTime() {
        return this.replayTime;
    }

    public List<BroadcastResource> getResources() {
        return this.resources;
    }
}
