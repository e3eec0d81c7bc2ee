package com.ng.activity.search.pojo;

public class PojoVideoInfo extends PojoSectionContent {
}
