package com.ng.activity.search.pojo;

/**
 * A search result of the video tab.
 */
public class PojoVideoInfo extends PojoSectionContent {
}
