package org.ql.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device's IMEI and IMSI (null when the phone won't tell) and its screen size in pixels.
 */
public final class DeviceInfo {
	private static DeviceInfo instance;

	public final String imei;
	public final String imsi;
	public final int screenWidth;
	public final int screenHeight;

	private DeviceInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null, subscriberId = null;
		try {
			deviceId = tm.getDeviceId();
			subscriberId = tm.getSubscriberId();
		} catch (SecurityException e) {
			// no READ_PHONE_STATE: both stay null
		}
		imei = deviceId;
		imsi = subscriberId;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context.getApplicationContext());
		}
		return instance;
	}

	/** The IMEI, or ANDROID_ID when there is none. */
	public static String getDeviceId(Context context) {
		String imei = getInstance(context).imei;
		return imei == null || imei.length() == 0
				? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : imei;
	}
}
