package com.ng.activity.search.pojo;

public class PojoGalleryInfo extends PojoSectionContent {
}
