package com.jalnefen.pms.core.pojo;

/**
 * One picture of a gallery, as /pms-service/gallery/gallery_pic_list answers it.
 */
public class ResourceInfo {

    private int contentId;
    private String description;
    private String filePath;

    public int getContentId() {
        return this.contentId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFilePath() {
        return this.filePath;
    }
}
