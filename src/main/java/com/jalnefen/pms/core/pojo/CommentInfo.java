/*
 * Holds a comment's text, time, author nickname, head image, id and diggType, all read-only; with
 * no setters they are filled by reflection or keep their defaults.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A comment, as /pms-service/comment/comment_list answers it.
 */
public class CommentInfo {

    private String content;
    private Date createTime;
    /**
     * diggType is a bare int, and no constants for its values are defined here.
     */
    private int diggType;
    private String headImg;
    private int id;
    private String nickname;

    public String getContent() {
        return this.content;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public int getDiggType() {
        return this.diggType;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public int getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }
}
