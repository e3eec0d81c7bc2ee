package com.ng.activity.search.pojo;

public class PojoBroadcastChannel extends PojoSectionContent {
}
