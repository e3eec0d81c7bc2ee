/*
 * Holds a message's title, content, type, parameter, start and end times as strings, id, save flag
 * and show mode. It is Serializable, and select is its only mutable field.
 */
package com.jalnefen.pms.core.pojo;

import java.io.Serializable;

/**
 * A pushed message.
 */
public class MessageInfo implements Serializable {

    private String content;
    /**
     * The times stay strings, so comparing them is left to the caller.
     */
    private String endTime;
    private int id;
    private String msgParam;
    private String msgType;
    private int saveFlag;
    /**
     * select defaults to false and changes only through setSelect.
     */
    private boolean select;
    private int showMode;
    private String startTime;
    private String title;

    public String getContent() {
        return this.content;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    public String getMsgParam() {
        return this.msgParam;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public int getSaveFlag() {
        return this.saveFlag;
    }

    public boolean isSelect() {
        return this.select;
    }

    public int getShowMode() {
        return this.showMode;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSelect(final boolean select) {
        this.select = select;
    }
}
