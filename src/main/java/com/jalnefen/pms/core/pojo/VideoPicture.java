/*
 * Holds a picture's access path and its usage description, and both are read-only here.
 */
package com.jalnefen.pms.core.pojo;

/**
 * One picture of a video.
 */
public class VideoPicture {

    private String dpUsageDesc;
    private String visitPath;

    public String getDpUsageDesc() {
        return this.dpUsageDesc;
    }

    public String getVisitPath() {
        return this.visitPath;
    }
}
