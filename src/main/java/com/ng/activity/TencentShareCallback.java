/*
 * Shows a success or failure toast for the Tencent share from the Boolean in obj, and re-enables
 * the comment input in both cases.
 */
package com.ng.activity;

import com.ng.ui.AsyncCallback;

import org.ql.utils.ToastUtil;

final class TencentShareCallback extends AsyncCallback
{

 @Override
 public final void onResult(Object obj, Object obj1)
 {
     Boolean boolean1;
     boolean1 = (Boolean)obj;
     ToastUtil.show(activity, boolean1.booleanValue() ? "腾讯微博分享成功" : "腾讯微博分享失败");
     activity.commentEdit.setEnabled(true);    	 
 }

 final CommentActivity activity;

 TencentShareCallback(CommentActivity commentactivity)
 {
     super();
     activity = commentactivity;
 }
}
