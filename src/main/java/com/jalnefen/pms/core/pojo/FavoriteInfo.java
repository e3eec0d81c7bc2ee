/*
 * Holds one favorite entry for a user: the content's id, type, name and pictures, a status, a
 * remind flag, a creation time and a multi-select flag. The STATUS constants give the values the
 * status field is compared against. The convenience constructor chains to the default constructor,
 * so its defaults always apply.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

public class FavoriteInfo {

    /**
     * The four status values run from 0 to 3. setStatus does not restrict the field to these
     * values.
     */
    public static final int STATUS_NOFAVORITE = 0;
    public static final int STATUS_FAVORITE = 1;
    public static final int STATUS_ADDING = 2;
    public static final int STATUS_DELING = 3;

    private int id;
    private String verticalPic;
    private int status;
    private int userId;
    private int remindFlag;
    private Date createTime;

    private String contentName;
    private int contentId;
    private int contentType;
    private int portalId;
    private String horizontalPic;

    // 用于标识多选
    private boolean select;

    /**
     * status 0 equals STATUS_NOFAVORITE, remindFlag starts at 1, and createTime is the moment of
     * construction.
     */
    public FavoriteInfo() {
        this.status = 0;
        this.remindFlag = 1;
        this.createTime = new Date();
    }

    /**
     * id, portalId and verticalPic are not set here, so they stay 0 or null. The name argument is
     * stored as contentName.
     */
    public FavoriteInfo(final String name, final int userId,
            final int contentId, final int contentType, final String horizontalpic) {
        // Must come first. Without it, remindFlag would be 0 and createTime would be null for
        // objects built this way.
        this();
        this.contentName = name;
        this.userId = userId;
        this.contentId = contentId;
        this.contentType = contentType;
        this.horizontalPic = horizontalpic;
    }

    public int getContentId() {
        return this.contentId;
    }

    public String getContentName() {
        return this.contentName;
    }

    public int getContentType() {
        return this.contentType;
    }

    /**
     * Returns the stored Date itself, so changes made to it by a caller alter this entry.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getId() {
        return this.id;
    }

    public int getPortalId() {
        return this.portalId;
    }

    public int getRemindFlag() {
        return this.remindFlag;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getVerticalPic() {
        return this.verticalPic;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setContentId(final int contentId) {
        this.contentId = contentId;
    }

    public void setContentName(final String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(final int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setHorizontalPic(final String horizontalPic) {
        this.horizontalPic = horizontalPic;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setPortalId(final int portalId) {
        this.portalId = portalId;
    }

    public void setRemindFlag(final int remindFlag) {
        this.remindFlag = remindFlag;
    }

    public void setSelect(final boolean select) {
        this.select = select;
    }

    /**
     * Any int is accepted. A value outside 0 to 3 matches none of the STATUS constants.
     */
    public void setStatus(final int status) {
        this.status = status;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public void setVerticalPic(final String verticalPic) {
        this.verticalPic = verticalPic;
    }

}
