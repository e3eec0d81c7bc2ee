package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A gathered video, as /pms-service/gather/video/video_detail answers it.
 */
public class GatherVideo {

    private String copyright;
    private int copyrightId;
    private Date createTime;
    private String description;
    private int downCount;
    private String picUrl;
    private int upCount;
    private String videoName;
    private String videoUrl;

    public String getCopyright() {
        return this.copyright;
    }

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

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }
}
