package com.ng.activity;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.core.pojo.GalleryInfo;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class GalleryInfoCallback
implements HttpResponseCallback
{
	GalleryInfoCallback(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onResponse(HttpResponse2 paramHttpResponse2){
		// A response with a null result is ignored, which leaves gallery and the title unchanged.
		if (paramHttpResponse2.getResult() != null){
			this.activity.gallery = AppUtils.getGson().fromJson(paramHttpResponse2.getBody(), GalleryInfo.class);
			this.activity.loadPictures();
			this.activity.titleView.setText(this.activity.gallery.getGalleryName());
		}
	}

	final GalleryActivity activity;
}
