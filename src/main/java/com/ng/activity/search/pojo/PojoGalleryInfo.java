package com.ng.activity.search.pojo;

/**
 * A search result of the 图集 tab.
 */
public class PojoGalleryInfo extends PojoSectionContent {
}
