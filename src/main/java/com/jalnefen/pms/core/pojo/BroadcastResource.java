package com.jalnefen.pms.core.pojo;

import java.io.Serializable;

/**
 * One stream of a channel: resType 1 live, 2 lookback; resName its quality (高清, 标清 ...).
 */
public class BroadcastResource implements Serializable {

    private String resName;
    private int resType;
    private String resUrl;

    public String getResName() {
        return this.resName;
    }

    public int getResType() {
        return this.resType;
    }

    public String getResUrl() {
        return this.resUrl;
    }
}
