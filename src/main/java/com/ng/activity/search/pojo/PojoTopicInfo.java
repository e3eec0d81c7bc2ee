package com.ng.activity.search.pojo;

/**
 * A search result of the topic tab.
 */
public class PojoTopicInfo extends PojoSectionContent {
}
