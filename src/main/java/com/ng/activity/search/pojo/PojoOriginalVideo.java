package com.ng.activity.search.pojo;

public class PojoOriginalVideo extends PojoSectionContent {
}
