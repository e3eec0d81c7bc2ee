package com.ng.activity.search.pojo;

public class PojoTopicInfo extends PojoSectionContent {
}
