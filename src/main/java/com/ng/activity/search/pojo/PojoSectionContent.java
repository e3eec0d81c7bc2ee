package com.ng.activity.search.pojo;

import com.jalnefen.pms.core.pojo.SectionContent;

/**
 * A search result, as /pms-service/section/content_list answers it.
 */
public class PojoSectionContent extends SectionContent {
}
