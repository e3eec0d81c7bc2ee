/*
 * Activity that passes its launch intent and a WXEntryCallback to the object returned by n.a,
 * called with the app key string. The callback records success in a static flag.
 */
package smc.ng.dxtv.hq.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.n;

import smc.ng.dxtv.hq.R;

/**
 * 微信回调Activity 
 *
 */
public class WXEntryActivity extends Activity {

    /**
     * Set to true by WXEntryCallback on a zero result code and never reset in this class.
     */
    public static boolean resultOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n.a(this, getResources().getString(R.string.weixin_appkey), false).a(getIntent(), new WXEntryCallback(this));
    }
}
