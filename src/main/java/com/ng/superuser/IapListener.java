/*
 * Receives the billing SDK's asynchronous callbacks for the Purchase instance that PayActivity
 * initializes. It logs each status code and builds a readable result string, which is printed.
 * Success results collect optional detail fields from the SDK's map, while other codes are
 * described through Purchase.getReason. A successful billing finishes the activity held in
 * PayActivity.currentActivity and starts playback of VideoPlayerActivity.videoId, so
 * PayActivity.onCreate must have run before any billing result arrives.
 */
package com.ng.superuser;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public final class IapListener implements OnPurchaseListener {

	private final String logTag = "IAPListener";

	public IapListener(Context context) {
		this.context = context;
	}

	private Context context;

	@Override
	public final void onAfterApply() {

	}

	@Override
	public final void onAfterDownload() {
	}

	@Override
	public final void onBeforeApply() {
	}

	@Override
	public final void onBeforeDownload() {
	}

	@Override
	public final void onBillingFinish(int code, HashMap arg1) {
		Log.d(logTag, "billing finish, status code = " + code);
		// The result starts as the success text and is replaced entirely for any code outside the
		// success cases.
		String result = "订购结果：" + "订购成功";
		switch (code) {
		// 视为订购成功的状态码
		case 102:
		case 104:
		case 1001:
			if (arg1 != null) {
				// Each detail field is appended only when it is present and not blank. For
				// example, with LeftDay "30" and OrderId "A1", the text becomes the success prefix
				// followed by ",剩余时间 ： 30,OrderID ： A1".
				String LeftDay = (String) arg1.get("LeftDay");
				if ((LeftDay != null) && (LeftDay.trim().length() != 0))
					result += ",剩余时间 ： " + LeftDay;
				String OrderId = (String) arg1.get("OrderId");
				if ((OrderId != null) && (OrderId.trim().length() != 0))
					result += ",OrderID ： " + OrderId;
				String PayCode = (String) arg1.get("Paycode");
				if ((PayCode != null) && (PayCode.trim().length() != 0))
					result += ",Paycode:" + PayCode;
				String TradeID = (String) arg1.get("TradeID");
				if ((TradeID != null) && (TradeID.trim().length() != 0))
					result += ",tradeID:" + TradeID;
				String OrderType = (String) arg1
						.get("OrderType");
				if ((OrderType != null) && (OrderType.trim().length() != 0))
					result += ",ORDERTYPE:" + OrderType;
			}
			((Activity)PayActivity.currentActivity).finish();
			AppUtils.playVideo(PayActivity.currentActivity, VideoPlayerActivity.videoId);
			
			break;
		default:
			// A failure code discards the success text and keeps only the SDK's reason for that
			// code.
			result = "订购结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
	}

	@Override
	public final void onInitFinish(int code) {
		Log.d(logTag, "Init finish, status code = " + code);
	}

	@Override
	public final void onQueryFinish(int code, HashMap arg1) {
		Log.d(logTag, "license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		switch (code) {
		// 已订购
		case 101:
			// Code 101 means the product is already bought; LeftDay, OrderId and Paycode are
			// appended with the same non-blank rule used for billing.
			String LeftDay = (String) arg1.get("LeftDay");
			if ((LeftDay != null) && (LeftDay.trim().length() != 0))
				result += ",剩余时间 ： " + LeftDay;
			String OrderId = (String) arg1.get("OrderId");
			if ((OrderId != null) && (OrderId.trim().length() != 0))
				result += ",OrderID ： " + OrderId;
			String PayCode = (String) arg1.get("Paycode");
			if ((PayCode != null) && (PayCode.trim().length() != 0))
				result += ",Paycode:" + PayCode;
			break;

		default:
			result = "查询结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
	}

	@Override
	public final void onUnsubscribeFinish(int code) {
		// There is no success branch, so the text is always the SDK's reason for the code.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}
}
