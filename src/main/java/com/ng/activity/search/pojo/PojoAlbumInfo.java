package com.ng.activity.search.pojo;

public class PojoAlbumInfo extends PojoSectionContent {
}
