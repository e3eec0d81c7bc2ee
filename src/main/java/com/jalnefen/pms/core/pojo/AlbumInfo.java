/*
 * Holds an album's fields for reading only: there are no setters, so the fields are filled by
 * reflection or keep their defaults, null and 0.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * A video album, as /pms-service/album/album_detail answers it.
 */
public class AlbumInfo {

    private String albumName;
    private String area;
    private String artist;
    private String copyright;
    /**
     * The getter hands out this same mutable Date, so a caller that changes it changes this object
     * too.
     */
    private Date createTime;
    private String description;
    private String director;
    /**
     * The counts are plain ints, so an absent value reads as 0 and can't be told apart from a real
     * zero.
     */
    private int downCount;
    private String horizontalPic;
    private int total;
    private int upCount;

    public String getAlbumName() {
        return this.albumName;
    }

    public String getArea() {
        return this.area;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirector() {
        return this.director;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getTotal() {
        return this.total;
    }

    public int getUpCount() {
        return this.upCount;
    }
}
