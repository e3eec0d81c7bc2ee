package com.ng.activity.search.pojo;

public class PojoArticleInfo extends PojoSectionContent {
}
