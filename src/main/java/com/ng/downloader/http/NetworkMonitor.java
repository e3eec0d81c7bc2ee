/*
 * Reports whether the device has an active, available network, using the application context from
 * AppContext. The instance is created lazily on the first getInstance call, but the check itself
 * is static.
 */
package com.ng.downloader.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ng.AppContext;

import org.ql.util.log.Logger;

/**
 * 网络检测类
 */
public class NetworkMonitor {
	private static final String TAG = NetworkMonitor.class.getSimpleName();

	private static NetworkMonitor instance = null;
	
	public static NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}
	
	/**
	 * 当前网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		Context context = AppContext.getContext();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        boolean isAvailable = false;
        // No active network gives null info, which counts as unavailable; the result is logged
        // either way.
        NetworkInfo ni = connectivity.getActiveNetworkInfo();
        if(ni != null && ni.isAvailable()){ 
        	isAvailable = true;  
        }
        Logger.log(TAG, (isAvailable ? "当前网络可用" : "当前网络不可用" ));
        return isAvailable;  
	}
}
