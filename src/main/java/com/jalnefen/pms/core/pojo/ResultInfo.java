package com.jalnefen.pms.core.pojo;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;

/**
 * The outcome of a portal call: its {success, msg, data} answer, or one the app makes itself.
 */
public class ResultInfo {

    private boolean success;
    private String msg;

    public ResultInfo() {
    }

    /**
     * Reads success and msg from the answer; a null answer is a failure.
     */
    public ResultInfo(final JSONObject json) {
        if (json != null) {
            this.success = "true".equals(String.valueOf(json.get("success")));
            this.msg = JsonUtils.getString(json.get("msg"));
        }
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }
}
