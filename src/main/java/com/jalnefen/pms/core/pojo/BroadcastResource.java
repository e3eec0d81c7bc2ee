package com.jalnefen.pms.core.pojo;

import java.io.Serializable;

/**
 * One stream of a channel: resType 1 live, 2 lookback.
 */
public class BroadcastResource implements Serializable {

    private int resType;
    private String resUrl;

    public int getResType() {
        return this.resType;
    }

    public String getResUrl() {
        return this.resUrl;
    }
}
