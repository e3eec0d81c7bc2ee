/*
 * Gson type token for List<ResourceInfo>. Subclassing keeps the generic argument, so a JSON array
 * deserializes into ResourceInfo elements.
 */
package com.ng.activity;

import com.google.gson.reflect.TypeToken;
import com.jalnefen.pms.core.pojo.ResourceInfo;

import java.util.List;

final class ResourceListTypeToken extends TypeToken<List<ResourceInfo>>
{
	ResourceListTypeToken(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;}

	final GalleryActivity activity;
}
