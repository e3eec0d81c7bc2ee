package com.ng.activity;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class SinaShareCallback2 extends AsyncCallback
{
	SinaShareCallback2(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onResult(Object paramObject1, Object paramObject2)
	{
		// The result must be a Boolean; null would throw when unboxed.
		Boolean localBoolean = (Boolean)paramObject1;
		ToastUtil.show(this.activity, localBoolean.booleanValue() ? "新浪微博分享成功" : "新浪微博分享失败");
		// The comment box is enabled again after both success and failure.
		this.activity.commentEdit.setEnabled(true);
	}
	final GalleryActivity activity;
}
