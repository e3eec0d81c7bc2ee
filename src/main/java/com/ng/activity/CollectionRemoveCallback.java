/*
 * Handles the result of a remove-from-favorites request. On success the button goes back to the
 * selector background and is tagged false.
 */
package com.ng.activity;

import com.jalnefen.pms.core.pojo.ResultInfo;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectionRemoveCallback extends AsyncCallback
{
	CollectionRemoveCallback(GalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	public final void onResult(Object result, Object data){
		ResultInfo resultInfo = (ResultInfo)result;
		if (resultInfo.isSuccess()){
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(this.activity, "已取消收藏");
			this.activity.collectionButton.setTag(Boolean.valueOf(false));
		}
		else{
			ToastUtil.show(this.activity, resultInfo.getMsg() == null ? "操作失败" : resultInfo.getMsg());
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			this.activity.collectionButton.setTag(Boolean.valueOf(true));
		}
	}
	final GalleryActivity activity;
}
