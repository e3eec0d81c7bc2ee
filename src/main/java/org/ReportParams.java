package org;

/**
 * Device and user values for reports, set at start and at login.
 */
public final class ReportParams {
    public static int clientType;
    public static String model;
    public static String versionName;
    public static String deviceId;
    public static int screenWidth;
    public static int screenHeight;
    public static String channel;
    public static String account;
    public static String mobilePhone;
}
