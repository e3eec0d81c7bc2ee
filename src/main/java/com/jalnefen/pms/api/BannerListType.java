/*
 * Gson type token for List<SectionContent> used when reading banner results.
 */
package com.jalnefen.pms.api;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionContent;

import java.util.List;

final class BannerListType extends TypeToken<List<SectionContent>> {
}
