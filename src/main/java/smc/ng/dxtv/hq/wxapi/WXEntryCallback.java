/*
 * Receives the response, sets WXEntryActivity.resultOk when the response field a is zero, and
 * finishes the owning activity whatever the result.
 */
package smc.ng.dxtv.hq.wxapi;

import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.f;

/**
 * 微信回调
 *
 */
final class WXEntryCallback implements f {

    final WXEntryActivity activity;

    WXEntryCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b_2 resp) {
        if (resp.a == 0) {
            WXEntryActivity.resultOk = true;
        }
        activity.finish();
    }
}
