/*
 * On a response with a non-null result, parses the body into a GalleryInfo stored on the activity.
 * It then starts picture loading and shows the gallery name as the title.
 */
package com.ng.activity;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.GalleryInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class GalleryInfoCallback
implements HttpResponseCallback
{
	GalleryInfoCallback(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 response){
		// With a null result, the activity's gallery stays as it was and no pictures load.
		if (response.getResult() != null){
			this.activity.gallery = AppUtils.getGson().fromJson(response.getBody(), GalleryInfo.class);
			this.activity.loadPictures();
			this.activity.titleView.setText(this.activity.gallery.getGalleryName());
		}
	}

	final GalleryActivity activity;
}
