package com.ng.activity.search.pojo;

/**
 * A search result of the 专辑 tab.
 */
public class PojoAlbumInfo extends PojoSectionContent {
}
