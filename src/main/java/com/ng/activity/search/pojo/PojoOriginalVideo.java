package com.ng.activity.search.pojo;

/**
 * A search result of the original video tab.
 */
public class PojoOriginalVideo extends PojoSectionContent {
}
