package com.ng.activity.search.pojo;

/**
 * A search result of the 专题 tab.
 */
public class PojoTopicInfo extends PojoSectionContent {
}
