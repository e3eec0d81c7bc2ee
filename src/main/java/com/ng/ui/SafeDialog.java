/*
 * A dialog with the app_dialog style and layout that only shows when it was built with an Activity
 * that is not finishing, so it never opens over a window that is being closed.
 */
package com.ng.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import smc.ng.dxtv.hq.R;

/**
 * 安全的Dialog，避免报WindowManager的异常
 */
public final class SafeDialog extends Dialog {
    private Context context;
    
    public SafeDialog(Context context) {
        super(context, R.style.app_dialog);
        this.context = context;
    }

    public SafeDialog(Context context, boolean cancelable) {
        super(context, R.style.app_dialog);
        // Unlike the one-argument constructor, this sets whether back-press or outside taps can
        // dismiss the dialog.
        setCancelable(cancelable);
        
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_dialog);
    }

    @Override
    public final void show() {
        // Any context that is not an Activity, such as the application context, means show does
        // nothing at all.
        if (context != null && context instanceof Activity) {
            // 界面正在退出时不再显示
            Activity act = (Activity) context;
            if (!act.isFinishing()) {
                super.show();
            }
        }
    }
}
