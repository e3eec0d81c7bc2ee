package com.ng.activity.search.pojo;

/**
 * A search result of the article tab.
 */
public class PojoArticleInfo extends PojoSectionContent {
}
