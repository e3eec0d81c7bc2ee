/*
 * Runs an in-app purchase: it makes sure a phone number is stored for the current SIM, asks
 * ProductPermissionApi whether the product is already ordered, and otherwise opens a web pay page
 * whose outcome returns by broadcast. Numbers live in the "pay_account" ConfigStore keyed by IMSI
 * and come from a remote lookup or the PhoneVerify screen. doPay and checkPhoneAndPay branch on
 * that number and hand later steps to small callback classes, some of which call doPay again.
 * Static fields keep the codes and order URL that openPayPage reads.
 */
package com.ng.superuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.ng.ui.SafeDialog;
import com.jalnefen.pms.api.ProductPermissionApi;

import java.net.URI;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.ql.util.DeviceInfo;
import org.ql.util.JsonUtils;
import org.ql.util.StringUtils;
import org.ql.util.log.Logger;
import org.ql.utils.http.NetworkUtils;
import org.ql.utils.storage.ConfigStore;

public final class PayHelper {

	/**
	 * Set by doPay to the per-day value for the parent id, or to VideoPlayerActivity.checkDay when
	 * that is null.
	 */
	public static String productCode;
	public static String extraProductId;
	public static String defaultProductId;
	
	public static String productCodePerPay;// 计费码，cachedOrderUrl 为空时取默认计费码
	public static String defaultProductCode;// 默认计费码
	/**
	 * Holds AppUtils.getProductCode for the parent id, not a URL; when it is null, doPay falls
	 * back to defaultProductCode.
	 */
	public static String cachedOrderUrl;
	/**
	 * Base of the pay page address; doPay fills it, and openPayPage appends the query to it only
	 * when it is non-empty.
	 */
	public static String orderUrl;
	public static String exData;

	private final Context context;

	private PayHelper(Context context) {
		this.context = context;
	}

	public static PayHelper getInstance(Context context) {
		return new PayHelper(context);
	}

	/** The device id an in-app order is made for. */
	public String getUuid() {
		return DeviceInfo.getDeviceId(context);
	}

	/**
	 * Product id gets the IMEI and order id the IMSI; the pay code is the number stored under the
	 * IMSI key, which may be missing or invalid.
	 */
	public static OrderInfo getPayAccount(Context context) {
		String imei = DeviceInfo.getInstance(context).imei;
		String imsi = DeviceInfo.getInstance(context).imsi;
		ConfigStore store = new ConfigStore(context, "pay_account");
		OrderInfo info = new OrderInfo();
		info.setProductId(imei);
		info.setOrderId(imsi);
		info.setPayCode(store.getString(imsi));
		store.close();
		return info;
	}

	/**
	 * show=true: a missing number is first looked up remotely instead of opening PhoneVerify.
	 */
	public static void startPay(Activity activity) {
		checkPhoneAndPay(activity, true);
	}

	/**
	 * wapGetPhone=true, so a missing number starts with the remote lookup.
	 */
	public static void payWithPhoneCheck(Activity activity, int parentId, int productType,
			int payType, AsyncCallback<Boolean, Void> callback) {
		doPay(activity, parentId, productType, payType, true, callback);
	}

	/**
	 * Checks whether the product is already ordered and opens the pay page
	 * otherwise; without a stored phone number the number is requested first.
	 */
	public static void doPay(Activity activity, int parentId, int productType, int payType,
			boolean wapGetPhone, AsyncCallback<Boolean, Void> callback) {
		// Pay type 7 skips the whole check: the callback gets true at once and no dialog appears.
		switch (payType) {
		case 7:
			if (callback != null && !callback.isDone()) {
				callback.onResult(true, null);
			}
			return;
		}

		final Activity context = activity;
		boolean wap = wapGetPhone;
		final AsyncCallback c = callback;

		final SafeDialog loading = new SafeDialog(activity, false);// 启动加载
		loading.show();

		// A valid stored number goes to the permission check; without one the number is obtained
		// first and doPay is entered again.
		OrderInfo info = getPayAccount(context);
		Logger.info("信息", "如果本地没有用户号码&&尝试获取号码失败 = "
				+ !StringUtils.isPhoneNumber(info.getPayCode()));
		if (StringUtils.isPhoneNumber(info.getPayCode())) {
			cachedOrderUrl = AppUtils.getProductCode(context, parentId);
			orderUrl = VideoPlayerActivity.orderUrl;
			
			if(orderUrl == null || orderUrl == "" ||orderUrl.isEmpty())
			{
				orderUrl = AppUtils.getOrderUrl(context, parentId);
			}
			
			Logger.info("orderUrl1", orderUrl + "************************");

			Logger.debug("jsutil", VideoPlayerActivity.checkDay
					+ "********************************");
			Logger.debug("jsutil", VideoPlayerActivity.perpay
					+ "********************************");

			defaultProductCode = VideoPlayerActivity.perpay;
			productCodePerPay = cachedOrderUrl == null ? defaultProductCode
					: cachedOrderUrl;// cachedOrderUrl 为 null 时使用默认计费码
			extraProductId = AppUtils.getPerpayDay(context, parentId);
			defaultProductId = VideoPlayerActivity.checkDay;
			productCode = extraProductId != null ? extraProductId
					: defaultProductId;
			Log.i("parentId", String.valueOf(parentId));
		
			if(productCodePerPay != null){
				Log.i("mProductCodePerpay", String.valueOf(productCodePerPay));
		
			}
			String mProductCodePerpay;
			String mProductCode = productCode;
			// Pay code choice: payType 4 always gives 4002; otherwise productCodePerPay is used
			// only with a non-empty orderUrl, else 4001. Example: payType 3 with an empty orderUrl
			// gives 4001.
			if (payType == 4) {
				mProductCodePerpay = "4002";
			} else if (productCodePerPay != null && orderUrl != null && orderUrl != "" && !orderUrl.isEmpty()) {
				mProductCodePerpay = productCodePerPay;
			} else {
				mProductCodePerpay = "4001";
			}

			Log.i("productCode", String.valueOf(mProductCodePerpay) + mProductCode);
			
			exData = payType == 4 ? "#-1#-1" : "#"
					+ Integer.toString(productType) + "#" + Integer.toString(payType);
			Log.i("mExdatas", exData);

			String payCode = info.getPayCode();
			// With both codes set, the demand-order check runs; otherwise only the product check
			// runs with the chosen pay code. Either callback dismisses the loading dialog.
			if ((productCodePerPay != null) && (productCode != null)) {
				ProductPermissionApi.checkOrderDemandPermission(
						context,
						productType,
						payType,
						payCode,
						mProductCodePerpay,
						mProductCode,
						new OrderResultCallback(loading, c, context,
								mProductCodePerpay, info));
			} else {
				String productCode = mProductCodePerpay;
				ProductPermissionApi.checkProductPermission(context, productType, payType,
						payCode, productCode, new ProductResultCallback(
								loading, c, context, productCode, info));
			}
		} else {
			Logger.info("信息", "wapGetPhone = " + wap);
			// The remote lookup leads to RetryPayCallback, which calls doPay with wap false, so a
			// second miss opens PhoneVerify instead of looking up again.
			if (wap) {
				checkPhoneNumber(context, new RetryPayCallback(loading,
						context, parentId, productType, payType, c));
			} else {
				// The dialog closes before the verify screen opens; PhoneRequiredCallback restarts
				// the payment once a valid number arrives.
				loading.dismiss();
				verifyPhone(context, new PhoneRequiredCallback(context, parentId,
						productType, payType, c));
			}
		}
	}

	static void checkPhoneAndPay(Activity activity) {
		checkPhoneAndPay(activity, false);
	}

	/**
	 * A valid stored number opens the pay-status page at once; otherwise the number is obtained
	 * first, remotely with DismissOnPayCallback re-entering here, or through PhoneVerify.
	 */
	private static void checkPhoneAndPay(Activity activity, final boolean show) {

		final SafeDialog dialog = new SafeDialog(activity, true);
		dialog.show();
		OrderInfo info = getPayAccount(activity);
		if (!StringUtils.isPhoneNumber(info.getPayCode())) {
			if (show) {
				checkPhoneNumber(activity, new DismissOnPayCallback(dialog,
						activity));
			} else {
				dialog.dismiss();
				verifyPhone(activity, new PhoneVerifiedCallback(activity));
			}
		} else {
			dialog.dismiss();
			openPayStatus(activity);
		}
	}

	/**
	 * The callback receives true on the UI thread when a number was already stored or the lookup
	 * found a valid one.
	 */
	public static void checkPhoneNumber(Context context,
			AsyncCallback<Boolean, Void> callback) {
		new PhoneCheckTask(context, callback).execute(new Void[0]);
	}

	/**
	 * An empty IMSI means no SIM: a toast shows and the callback gets false. Otherwise the
	 * receiver is registered before PhoneVerify starts, so its broadcast is not missed.
	 */
	public static void verifyPhone(Context context, AsyncCallback<Boolean, String> callback) {
		DeviceInfo device = DeviceInfo.getInstance(context);
		final String imsi = device.imsi;
		if (TextUtils.isEmpty(imsi)) {
			Toast.makeText(context, "请插上手机SIM卡再操作", Toast.LENGTH_LONG).show();
			if (!callback.isDone()) {
				callback.onResult(Boolean.valueOf(false), null);
			}
		} else {
			PhoneVerifyReceiver receiver = new PhoneVerifyReceiver(context,
					callback);
			IntentFilter filter = new IntentFilter();
			filter.addAction("action.phone.verify");
			context.registerReceiver(receiver, filter);

			Intent intent = new Intent(context, PhoneVerify.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Does blocking network I/O, so it must not run on the UI thread; PhoneCheckTask calls it from
	 * doInBackground. The returned number may be empty.
	 */
	public static String fetchPhoneNumber(Context context) {
		String phone = requestPhoneNumberRemote(context);
		savePayAccount(context, phone);
		return phone;
	}

	/**
	 * The IMEI is always written; the number is written under the IMSI key only when non-empty, so
	 * a failed lookup keeps an earlier number.
	 */
	public static void savePayAccount(Context context, String phone) {
		String pid = DeviceInfo.getInstance(context).imei;
		String cid = DeviceInfo.getInstance(context).imsi;
		ConfigStore store = new ConfigStore(context, "pay_account");
		store.putString("imei", pid);
		if (!TextUtils.isEmpty(phone)) {
			store.putString(cid, phone);
		}
		store.close();
	}

	/**
	 * Returns without doing anything unless a valid number is stored.
	 */
	static void openPayStatus(Activity activity) {
		OrderInfo info= getPayAccount(activity);
		if ((TextUtils.isEmpty(info.getPayCode()))
				|| (!StringUtils.isPhoneNumber(info.getPayCode()))) {
			return;
		}
		Intent intent = new Intent(activity, PayActivity.class);
		StringBuilder url = new StringBuilder();
		url.append("http://n.portal.example/GMPP/cmcc_order_new_status_client.jsp?");
		url.append("uid=" + info.getPayCode());
		// Below API 14, get_type is added: 2 on Wi-Fi or a non-WAP connection, 1 on WAP.
		if (Build.VERSION.SDK_INT < 14) {
			url.append("&get_type=");
			int id = (NetworkUtils.isWifi(activity)) || (!NetworkUtils.isWap(activity)) ? 2
					: 1;
			url.append(id);
		}
		intent.putExtra("url", url.toString());
		activity.startActivity(intent);
	}

	public static void openPayPage(Context context, String productId,
			String payId, AsyncCallback<Boolean, Void> callback) {
		// The receiver is registered before PayActivity starts and unregisters itself on the first
		// action.pay broadcast.
		PayResultReceiver receiver = new PayResultReceiver(context, callback);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.pay");
		context.registerReceiver(receiver, filter);

		Intent intent = new Intent(context, PayActivity.class);
		String url = "http://n.portal.example/GMPP/cmcc_order_new_client.jsp";
		// Example: with orderUrl empty and productId 4001, the default page gets
		// ?PRODUCT_CODE=4001&uid= followed by the stored number.
		if (orderUrl != null && orderUrl != "" && !orderUrl.isEmpty()) {
			url = orderUrl
					+ ("?PRODUCT_CODE=" + productId
							+ "&uid=" + payId);
			Logger.info("superuserURL", url);
			Logger.info("orderUrl", orderUrl);
		} else {
			url += "?PRODUCT_CODE=" + productId + "&uid="
					+ payId;
		}
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * Returns the empty string on Wi-Fi, on any exception, on a non-2xx status, on an empty body,
	 * and when user_id is not a valid number.
	 */
	private static String requestPhoneNumberRemote(Context context) {
		Logger.debug("Superuser", "获取手机号码(远程获取、未必能获取)");
		String phone = "";
		if (!NetworkUtils.isWifi(context)) {
			String imei = DeviceInfo.getInstance(context).imei;
			String imsi = DeviceInfo.getInstance(context).imsi;
			StringBuilder url = new StringBuilder("http://203.0.113.4:6080/UNI_NET2/Get_PhoneNumber_JSON.jsp");
			url.append("?").append("imei=" + imei)
					.append("&imsi=" + imsi);
			try {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				httpclient.setRoutePlanner(new org.apache.http.impl.conn.ProxySelectorRoutePlanner(httpclient.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));
				HttpParams params = httpclient.getParams();
				// Eight-second connect and read timeouts bound how long the background lookup can
				// block.
				HttpConnectionParams.setConnectionTimeout(params, 8000);
				HttpConnectionParams.setSoTimeout(params, 8000);
				HttpConnectionParams.setSocketBufferSize(params, 8192);
				HttpClientParams.setRedirecting(params, true);
				if ((Build.VERSION.SDK_INT < 14) && (NetworkUtils.isWap(context))) {
					String proxyHost = NetworkUtils.getProxyHost(context);
					HttpHost proxy = new HttpHost(proxyHost,
							NetworkUtils.getProxyPort(context));
					ConnRouteParams.setDefaultProxy(params, proxy);
				}
				HttpGet httpGet = new HttpGet();
				httpGet.setURI(URI.create(url.toString()));
				HttpResponse httpResp = httpclient.execute(httpGet);
				int code = httpResp.getStatusLine().getStatusCode();
				// aux in [0, 100) accepts only 2xx: 200 gives 0 and passes, 404 gives 204 and
				// fails.
				int aux = code - 200;
				Logger.debug("Superuser", "aux=" + aux);
				if ((aux >= 0) && (aux < 100)) {
					String result = EntityUtils.toString(httpResp.getEntity(),
							"UTF-8");
					Logger.verbose("Superuser", "result=" + result);
					if (!TextUtils.isEmpty(result)) {
						JSONObject json = JsonUtils.parse(result);
						if (json != null) {
							phone = JsonUtils.asString(json.get("user_id"));
							if ((!StringUtils.isPhoneNumber(phone))) {
								phone = "";
							}
						}
					}
				}
			} catch (Exception e) {
				phone = "";
			}
			Logger.debug("Superuser", "phone=" + phone);
		}
		return phone;
	}
}
