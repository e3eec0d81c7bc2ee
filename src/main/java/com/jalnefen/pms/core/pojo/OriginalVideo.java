/*
 * Holds a user clip's name, description, source and MP4 URLs, screenshot, length, counts, owner
 * and time. Only description, userId and videoSrc have setters, so those three can be filled in
 * code while the rest are read-only.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A user's own video clip, as /pms-service/original/video_detail answers it.
 */
public class OriginalVideo {

    private int copyrightId;
    private Date createTime;
    private String description;
    private int downCount;
    private int id;
    /**
     * The counts are ints, so they read as 0 when absent.
     */
    private int playCount;
    private String screenshot;
    private int upCount;
    private int userId;
    /**
     * videoMp4 and videoSrc are separate fields, so setting videoSrc leaves videoMp4 unchanged.
     */
    private String videoMp4;
    private String videoName;
    private String videoSrc;
    private int videoTime;

    public int getCopyrightId() {
        return this.copyrightId;
    }

    /**
     * Returns this same mutable Date, not a copy.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public int getId() {
        return this.id;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public String getScreenshot() {
        return this.screenshot;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getVideoMp4() {
        return this.videoMp4;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoSrc() {
        return this.videoSrc;
    }

    public int getVideoTime() {
        return this.videoTime;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public void setVideoSrc(final String videoSrc) {
        this.videoSrc = videoSrc;
    }
}
