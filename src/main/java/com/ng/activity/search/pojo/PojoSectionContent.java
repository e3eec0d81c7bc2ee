package com.ng.activity.search.pojo;

import java.util.Date;

/**
 * A search result, as /pms-service/section/content_list answers it.
 */
public class PojoSectionContent {

    private int contentType;
    private Date createTime;
    private String description;
    private int feeFlag;
    private String horizontalPic;
    private int id;
    private String name;

    public int getContentType() {
        return this.contentType;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public int getFeeFlag() {
        return this.feeFlag;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
