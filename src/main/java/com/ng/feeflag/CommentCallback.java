/*
 * Handles the server's reply to a comment save. It parses the body as a ResultInfo with the shared
 * Gson, shows a success or failure toast, clears the input only on success, and re-enables the
 * input on every path.
 */
package com.ng.feeflag;

import android.content.Context;
import android.widget.EditText;

import com.jalnefen.pms.core.pojo.ResultInfo;

import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;

final class CommentCallback implements HttpResponseCallback {
    private final Context context;
    private final EditText editText;

    CommentCallback(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void onResponse(HttpResponse2 response) {
        // A null response counts as a failure. A failed result with no message falls back to the
        // generic failure text.
        if (response.getResponse() != null) {
            ResultInfo result = AppUtils.getGson().fromJson(response.getBody(), ResultInfo.class);
            if (result != null && result.isSuccess()) {
                ToastUtil.show(context, "评论成功，审核通过后将显示！");
                editText.setText("");
            } else {
                ToastUtil.show(context, (result == null || result.getMsg() == null) ? "评论失败！" : result.getMsg());
            }
        } else {
            ToastUtil.show(context, "评论失败！");
        }

        editText.setEnabled(true);
    }
}
