package com.ng.activity.search.pojo;

/**
 * A search result of the 直播频道 tab.
 */
public class PojoBroadcastChannel extends PojoSectionContent {
}
