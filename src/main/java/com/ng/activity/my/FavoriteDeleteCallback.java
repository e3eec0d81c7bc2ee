/*
 * Finishes a favorite deletion started by FavoriteDeleteListener. It removes dialog 1 and shows a
 * long toast: a fixed success text, or on failure the result's message, falling back to a fixed
 * failure text when that message is empty. It then reloads favorites with loadFavorites(true)
 * whatever the outcome. Only the first result argument is read.
 */
package com.ng.activity.my;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalnefen.pms.core.pojo.ResultInfo;

import com.ng.ui.AsyncCallback;

final class FavoriteDeleteCallback extends AsyncCallback {

	final FavoriteDeleteListener holder;
	
	FavoriteDeleteCallback(FavoriteDeleteListener o) {
		holder = o;
	}

	@Override
	public final void onResult(Object obj, Object obj1) {
		ResultInfo resultinfo = (ResultInfo) obj;
		holder.fragment.getActivity().removeDialog(1);
	    android.widget.Toast toast;
	    if (resultinfo.isSuccess()) {
	        toast = Toast.makeText(holder.fragment.getActivity(), "\u6E05\u7406\u5B8C\u6210", Toast.LENGTH_LONG);
	    } else {
	        String s = "\u6E05\u7406\u5931\u8D25";
	        if (!TextUtils.isEmpty(resultinfo.getMsg())) {
	            s = resultinfo.getMsg();
	        }
	        toast = Toast.makeText(holder.fragment.getActivity(), s, Toast.LENGTH_LONG);
	    }
	    toast.show();
	    holder.fragment.loadFavorites(true);
	}
}
