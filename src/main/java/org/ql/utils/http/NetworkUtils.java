package org.ql.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network state over ConnectivityManager's active network.
 */
public final class NetworkUtils {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** A mobile network on a WAP access point (cmwap, uniwap, ...). */
	public static boolean isWap(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.getExtraInfo() != null
				&& info.getExtraInfo().toLowerCase().contains("wap");
	}

	public static String getProxyHost(Context context) {
		return Proxy.getDefaultHost();
	}

	public static int getProxyPort(Context context) {
		return Proxy.getDefaultPort();
	}

	/** The active network's type name (e.g. WIFI, MOBILE), or null without one. */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info == null ? null : info.getTypeName();
	}

	public static String getConnectMode(Context context) { return getNetworkType(context); }

	/** The first IPv4 address of a network interface other than loopback, or null. */
	public static String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		return null;
	}
}
