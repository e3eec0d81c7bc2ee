/*
 * Handles the result of an add-to-favorites request. On success it shows the pressed background
 * and a confirmation toast. On failure it restores the selector background and shows the server
 * message, or a generic failure text when that message is null.
 */
package com.ng.activity;

import com.jalnefen.pms.core.pojo.ResultInfo;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectionAddCallback extends AsyncCallback
{
	CollectionAddCallback(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onResult(Object result, Object data)
	{
		ResultInfo resultInfo = (ResultInfo)result;
		if (resultInfo.isSuccess())
		{
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			ToastUtil.show(this.activity, "已加入收藏夹");
			// The Boolean tag stores the favorited state on the button itself, and
			// CollectionRemoveCallback updates the same tag.
			this.activity.collectionButton.setTag(Boolean.valueOf(true));
		}
		else
		{
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(this.activity, resultInfo.getMsg() == null ? "操作失败" : resultInfo.getMsg());
			this.activity.collectionButton.setTag(Boolean.valueOf(false));
		}
	}

	final GalleryActivity activity;
}
