/*
 * Finishes a reserve deletion by dismissing dialog 1, which was shown before the request, and
 * reading the ResultInfo passed in the err argument. On success it starts a list refresh to
 * reload. A toast shows the completion text, or on failure the result's message or a fallback
 * text, and then the list is redrawn.
 */
package com.ng.activity.my;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.ResultInfo;

final class ReserveDeleteCallback extends AsyncCallback {
	final ReserveDeleteListener listener;

	ReserveDeleteCallback(ReserveDeleteListener context) {
		listener = context;
	}

	@Override
	public final void onResult(Object err, Object data) {
		ResultInfo resultInfo = (ResultInfo) err;
		listener.fragment.getActivity().removeDialog(1);
		boolean isSuccess = resultInfo.isSuccess();
		FragmentActivity context;
		String msg;
		if (isSuccess) {
			listener.fragment.listView.startRefresh();
			context = listener.fragment.getActivity();
			msg = "清理完成";
		} else {
			context = listener.fragment.getActivity();
			msg = !TextUtils.isEmpty(resultInfo.getMsg()) ? resultInfo.getMsg() : "清理失败";
		}
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		listener.fragment.adapter.notifyDataSetChanged();
	}

}
