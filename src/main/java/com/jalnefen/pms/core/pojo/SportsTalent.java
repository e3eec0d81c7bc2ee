/*
 * Holds a sports talent's name, photo path, short description and weibo URL, read-only with no
 * setters.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A sports talent, as /pms-service/sports/talent/talent_list answers it.
 */
public class SportsTalent {

    private String name;
    private String photoPath;
    private String shortDesc;
    /**
     * The URL is kept as given, with no check that it is well formed.
     */
    private String weiboUrl;

    public String getName() {
        return this.name;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public String getShortDesc() {
        return this.shortDesc;
    }

    public String getWeiboUrl() {
        return this.weiboUrl;
    }
}
