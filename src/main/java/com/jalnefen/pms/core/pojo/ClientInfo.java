/*
 * Holds one client release record: type, version string and number, creation time, description,
 * file and start-picture paths, portal id and a force-update value. The accessors store and return
 * fields directly. The one exception is getForceUpdate, which turns the stored int into a boolean.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

public class ClientInfo {

    private String clientType;
    private String clientVersion;
    /**
     * Stored by reference. setCreateTime keeps the caller's Date object, so later changes to that
     * object show through getCreateTime.
     */
    private Date createTime;
    private String description;
    private String filePath;
    private int id;
    private int portalId;

    private String startPicPath;
    /**
     * A numeric version kept separately from the clientVersion string. Nothing here keeps the two
     * in step.
     */
    private int version;
    private int forceUpdate;
    /** Sent as "rid" with every play URL; nothing sets it. */
    public static int rid;

    /**
     * Sets version and forceUpdate to 0, which is also the default for int fields.
     */
    public ClientInfo() {
        this.version = 0;
        this.forceUpdate = 0;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Any positive value means true. For example, 1 or 2 give true, while 0 or -1 give false.
     */
    public boolean getForceUpdate() {
        return this.forceUpdate > 0;
    }

    public int getId() {
        return this.id;
    }

    public int getPortalId() {
        return this.portalId;
    }

    public String getStartPicPath() {
        return this.startPicPath;
    }

    public int getVersion() {
        return this.version;
    }

    public void setClientType(final String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(final String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public void setForceUpdate(final int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setPortalId(final int portalId) {
        this.portalId = portalId;
    }

    public void setStartPicPath(final String startPicPath) {
        this.startPicPath = startPicPath;
    }

    public void setVersion(final int version) {
        this.version = version;
    }
}
