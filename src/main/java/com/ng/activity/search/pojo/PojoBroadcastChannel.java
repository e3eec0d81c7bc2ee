package com.ng.activity.search.pojo;

/**
 * A search result of the channel tab.
 */
public class PojoBroadcastChannel extends PojoSectionContent {
}
