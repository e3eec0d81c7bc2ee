/*
 * Continues doPay after the remote phone lookup. Whatever the result, it closes the loading dialog
 * and calls doPay again with the same arguments but wapGetPhone false, so a still-missing number
 * leads to PhoneVerify instead of another lookup.
 */
package com.ng.superuser;

import android.app.Activity;

import com.ng.ui.AsyncCallback;
import com.ng.ui.SafeDialog;

final class RetryPayCallback extends AsyncCallback
{
private final SafeDialog dialog;
private final Activity activity;
private final int parentId;
private final int productType;
private final int payType;
private final AsyncCallback callback;


RetryPayCallback(SafeDialog dialog, Activity activity, int parentId, int productType, int payType, AsyncCallback callback)
{
super();
this.dialog = dialog;
this.activity = activity;
this.parentId = parentId;
this.productType = productType;
this.payType = payType;
this.callback = callback;
}

public final void onResult(Object aBoolean, Object aNull)
{
this.dialog.dismiss();
PayHelper.doPay(this.activity, this.parentId, this.productType, this.payType,
false, this.callback);
}
}
