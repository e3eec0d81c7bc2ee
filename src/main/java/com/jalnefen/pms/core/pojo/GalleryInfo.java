/*
 * Holds a gallery's id, name, description and horizontal picture path, read-only with no setters.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A picture gallery, as /pms-service/gallery/gallery_detail answers it.
 */
public class GalleryInfo {

    private String description;
    private String galleryName;
    private String horizontalPic;
    private int id;

    public String getDescription() {
        return this.description;
    }

    public String getGalleryName() {
        return this.galleryName;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getId() {
        return this.id;
    }
}
