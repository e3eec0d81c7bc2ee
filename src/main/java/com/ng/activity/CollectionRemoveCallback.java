package com.ng.activity;

import com.jalnefen.pms.core.pojo.ResultInfo;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

import smc.ng.dxtv.hq.R;

final class CollectionRemoveCallback extends AsyncCallback
{
	CollectionRemoveCallback(GalleryActivity paramgalleryActivity) {
		this.activity = paramgalleryActivity;
	}

	@Override
	public final void onResult(Object paramObject1, Object paramObject2){
		ResultInfo localResultInfo = (ResultInfo)paramObject1;
		// On success the button returns to the uncollected look with tag false.
		if (localResultInfo.isSuccess()){
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
			ToastUtil.show(this.activity, "已取消收藏");
			this.activity.collectionButton.setTag(Boolean.valueOf(false));
		}
		else{
			ToastUtil.show(this.activity, localResultInfo.getMsg() == null ? "操作失败" : localResultInfo.getMsg());
			this.activity.collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			this.activity.collectionButton.setTag(Boolean.valueOf(true));
		}
	}
	final GalleryActivity activity;
}
