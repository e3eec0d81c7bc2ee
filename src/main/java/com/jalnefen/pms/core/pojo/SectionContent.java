/*
 * Holds one section item's id, name, type, fee flag, pictures, URL, description and time. It is
 * Serializable, and name is its only field with a setter.
 */
package com.jalnefen.pms.core.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * One item of a section, as /pms-service/section/content_list answers it.
 */
public class SectionContent implements Serializable {

    /**
     * contentType is a bare int, and no constants for it are defined here.
     */
    private int contentType;
    private Date createTime;
    private String description;
    /**
     * feeFlag is an int, and no mapping to the FeeFlag enum in SectionInfo exists here.
     */
    private int feeFlag;
    private String horizontalPic;
    private int id;
    private String name;
    private String url;
    private String verticalPic;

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

    public String getUrl() {
        return this.url;
    }

    public String getVerticalPic() {
        return this.verticalPic;
    }

    /**
     * Replaces the name with no check, so null is kept.
     */
    public void setName(final String name) {
        this.name = name;
    }
}
