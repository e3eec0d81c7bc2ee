/*
 * Captures the generic type List<SectionInfo> so that Gson can turn a JSON array into a list of
 * section objects.
 */
package com.ng.activity.section;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.SectionInfo;

import java.util.List;

final class SectionInfoListToken
    extends TypeToken<List<SectionInfo>>
{
	final SectionListCallback owner;

	SectionInfoListToken(SectionListCallback owner)
	{	    
		super();
		this.owner = owner;
	}
}
