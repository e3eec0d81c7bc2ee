package com.ng.activity.search.pojo;

/**
 * A search result of the album tab.
 */
public class PojoAlbumInfo extends PojoSectionContent {
}
