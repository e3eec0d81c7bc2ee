package com.ng.activity.search.pojo;

/**
 * A search result of the 原创视频 tab.
 */
public class PojoOriginalVideo extends PojoSectionContent {
}
