package com.ng.activity.search.pojo;

/**
 * A search result of the 视频 tab.
 */
public class PojoVideoInfo extends PojoSectionContent {
}
