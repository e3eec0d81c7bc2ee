package com.jalnefen.pms.core.pojo;

/**
 * A user's push settings, as /pms-service/user/setting/detail answers them; times are "HH:mm:ss".
 */
public class SettingInfo {

    private String receiveEndTime;
    private String receiveStartTime;

    public String getReceiveEndTime() {
        return this.receiveEndTime;
    }

    public String getReceiveStartTime() {
        return this.receiveStartTime;
    }
}
