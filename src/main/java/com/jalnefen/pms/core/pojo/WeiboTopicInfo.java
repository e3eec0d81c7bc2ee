/*
 * Holds a forum topic's name, picture, description, join count and filter data. The secondQuery
 * text is kept raw, so a caller must parse it to get its filter lists. Area, keywords and tags are
 * the only fields a caller can overwrite.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A forum topic, as /pms-service/weibo/topic/topic_detail answers it; secondQuery is a SecondQuery
 * JSON string.
 */
public class WeiboTopicInfo {

    private String area;
    private String description;
    private int joinCount;
    private String keywords;
    private String picPath;
    private String secondQuery;
    private String tags;
    private String topicName;

    public String getArea() {
        return this.area;
    }

    public String getDescription() {
        return this.description;
    }

    public int getJoinCount() {
        return this.joinCount;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public String getSecondQuery() {
        return this.secondQuery;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTopicName() {
        return this.topicName;
    }

    /**
     * Area, keywords and tags are stored exactly as given, with null accepted and no trimming.
     */
    public void setArea(final String area) {
        this.area = area;
    }

    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }
}
