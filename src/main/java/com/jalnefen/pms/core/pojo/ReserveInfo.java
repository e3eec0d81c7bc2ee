/*
 * Holds a programme reservation's channel id, name and logo, its content and time, owner, portal
 * id and id. select is the only mutable field.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A TV programme reservation, as /pms-service/reserve/reserve_list answers it.
 */
public class ReserveInfo {

    private int channelId;
    private String channelLogo;
    private String channelName;
    private int id;
    private int portalId;
    private String reserveContent;
    /**
     * reserveTime stays a string as given, with no parsing here.
     */
    private String reserveTime;
    /**
     * select defaults to false and changes only through setSelect.
     */
    private boolean select;
    private int userId;

    public int getChannelId() {
        return this.channelId;
    }

    public String getChannelLogo() {
        return this.channelLogo;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getId() {
        return this.id;
    }

    public int getPortalId() {
        return this.portalId;
    }

    public String getReserveContent() {
        return this.reserveContent;
    }

    public String getReserveTime() {
        return this.reserveTime;
    }

    public boolean isSelect() {
        return this.select;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setSelect(final boolean select) {
        this.select = select;
    }
}
