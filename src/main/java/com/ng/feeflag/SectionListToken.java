/*
 * Carries the List<SectionInfo> generic type so Gson can deserialize a JSON array.
 */
package com.ng.feeflag;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

final class SectionListToken extends TypeToken<List<SectionInfo>> {
	
}
