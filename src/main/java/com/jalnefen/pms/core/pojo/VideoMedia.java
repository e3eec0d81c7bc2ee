/*
 * Holds one media file of a video: its duration as text, three play addresses (HTTP, m3u8 and
 * RTSP), a file name, and a usage code with its description. No field has a setter here, so each
 * stays null unless it is set from outside this class.
 */
package com.jalnefen.pms.core.pojo;

/**
 * One media file of a video.
 */
public class VideoMedia {

    private String duration;
    private String httpUrl;
    private String m3u8Url;
    private String mediaFileName;
    private String mediaUsageCode;
    private String mediaUsageDesc;
    private String rtspUrl;

    public String getDuration() {
        return this.duration;
    }

    public String getHttpUrl() {
        return this.httpUrl;
    }

    public String getM3u8Url() {
        return this.m3u8Url;
    }

    public String getMediaFileName() {
        return this.mediaFileName;
    }

    public String getMediaUsageCode() {
        return this.mediaUsageCode;
    }

    public String getMediaUsageDesc() {
        return this.mediaUsageDesc;
    }

    public String getRtspUrl() {
        return this.rtspUrl;
    }
}
