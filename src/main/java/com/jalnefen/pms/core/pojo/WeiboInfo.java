/*
 * Carries one weibo post: its author, portal, linked video, picture, content and audit state. The
 * audit, upload and time fields have no setter and keep what they were given from outside the
 * class. The setters cover the choosed flag and the post's own fields, such as content, picture,
 * video and user. Because the class is Serializable, a post can be put into an Intent or Bundle
 * whole.
 */
package com.jalnefen.pms.core.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * A weibo post, as the /pms-service/weibo/ lists answer it.
 */
public class WeiboInfo implements Serializable {

    private String auditOpinion;
    private int auditStatus;
    private boolean choosed;
    /**
     * getCreateTime returns this same Date object, so changing it changes the post's time.
     */
    private Date createTime;
    private int id;
    private String nickname;
    private String picPath;
    private int portalId;
    private int uploadStatus;
    private int userId;
    private int videoId;
    private String videoMp4;
    private String videoName;
    private String weiboContent;

    public String getAuditOpinion() {
        return this.auditOpinion;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public boolean isChoosed() {
        return this.choosed;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public int getPortalId() {
        return this.portalId;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getVideoId() {
        return this.videoId;
    }

    public String getVideoMp4() {
        return this.videoMp4;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getWeiboContent() {
        return this.weiboContent;
    }

    /**
     * The only boolean with a setter; isChoosed reads back whatever value is stored here.
     */
    public void setChoosed(final boolean choosed) {
        this.choosed = choosed;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setPicPath(final String picPath) {
        this.picPath = picPath;
    }

    public void setPortalId(final int portalId) {
        this.portalId = portalId;
    }

    /**
     * The user, video and portal ids are plain ints with no check, so 0 and negative values are
     * kept as given.
     */
    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public void setVideoId(final int videoId) {
        this.videoId = videoId;
    }

    public void setWeiboContent(final String weiboContent) {
        this.weiboContent = weiboContent;
    }
}
