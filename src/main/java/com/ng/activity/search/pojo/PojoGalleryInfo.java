package com.ng.activity.search.pojo;

/**
 * A search result of the gallery tab.
 */
public class PojoGalleryInfo extends PojoSectionContent {
}
