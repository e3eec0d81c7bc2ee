package com.jalnefen.pms.api;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;

import java.util.List;

/**
 * A weibo page callback in two parts: a count of -1 (the answer did not parse) is an error,
 * anything else hands on the page.
 */
public abstract class WeiboListCallback extends AsyncCallback<Integer, List<WeiboInfo>> {

	public abstract void onError(String errMsg);

	public abstract void onCompleted(List<WeiboInfo> res);

	@Override
	public void onResult(Integer totalCount, List<WeiboInfo> res) {
		if (totalCount < 0) {
			onError(null);
		} else {
			onCompleted(res);
		}
	}
}
