/*
 * Describes one video: its credits and text fields, its counters, the ads to show with it, its
 * media files and its pictures. Every field except download is read-only here. The list getters
 * hand back the stored lists themselves, so a caller that changes one changes this object's list,
 * and a list that was never set comes back null.
 */
package com.jalnefen.pms.core.pojo;

import java.util.List;

/**
 * A video, as /pms-service/video/video_detail and /pms-service/album/album_video_list answer it.
 */
public class VideoInfo {

    private String actor;
    private List<AdsInfo> adsInfo;
    private String area;
    private String copyRight;
    private String description;
    private String director;
    /**
     * The only field with a setter, so code outside the class can flip it after the object is
     * filled.
     */
    private boolean download;
    private int downCount;
    private int feeFlag;
    private int grade;
    private int id;
    private String name;
    private int playCount;
    private String showTime;
    private String tags;
    private int upCount;
    private List<VideoMedia> videoMedias;
    /**
     * Named in the singular but holds a list, which is read through getVideoPicture.
     */
    private List<VideoPicture> videoPicture;
    private String year;

    public String getActor() {
        return this.actor;
    }

    public List<AdsInfo> getAdsInfo() {
        return this.adsInfo;
    }

    public String getArea() {
        return this.area;
    }

    public String getCopyRight() {
        return this.copyRight;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirector() {
        return this.director;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public boolean isDownload() {
        return this.download;
    }

    public int getFeeFlag() {
        return this.feeFlag;
    }

    public int getGrade() {
        return this.grade;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public String getShowTime() {
        return this.showTime;
    }

    public String getTags() {
        return this.tags;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public List<VideoMedia> getVideoMedias() {
        return this.videoMedias;
    }

    public List<VideoPicture> getVideoPicture() {
        return this.videoPicture;
    }

    public String getYear() {
        return this.year;
    }

    /**
     * Stores the flag as given; within this class only isDownload reads it.
     */
    public void setDownload(final boolean download) {
        this.download = download;
    }
}
