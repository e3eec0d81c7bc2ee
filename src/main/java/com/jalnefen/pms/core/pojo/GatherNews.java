package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A gathered news item, as /pms-service/gather/news/news_detail answers it; content comes
 * Base64-encoded.
 */
public class GatherNews {

    private String content;
    private String copyright;
    private Date createTime;
    private int id;
    private String newsTitle;
    private String picUrl;

    public String getContent() {
        return this.content;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public String getNewsTitle() {
        return this.newsTitle;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    /**
     * Stores the argument with no check, so null is kept as given.
     */
    public void setContent(final String content) {
        this.content = content;
    }
}
