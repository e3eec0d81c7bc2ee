package com.ng.activity.search.pojo;

/**
 * A search result of the 文章 tab.
 */
public class PojoArticleInfo extends PojoSectionContent {
}
