package com.jalnefen.pms.core.pojo;

/**
 * Common content info.
 */
public class CommonContent {

    /**
     * contentType and type are separate int fields. Nothing here maps one to the other, so each
     * must be set on its own.
     */
    private int contentType;
    private String name;
    private String description;
    private String keywords;
    private String verticalPic;
    private String horizontalPic;
    private int id;
    private int type;

    /**
     * The int fields default to 0, so an unset grade, count or id looks the same as a real zero.
     */
    private int grade;
    /**
     * playCount and commentCount accept any int, including negative values. Nothing here
     * increments or checks them.
     */
    private int playCount;
    private int commentCount;
    private int copyRightId;
    private String copyRight;
    /**
     * feeFlag is a bare int. The meaning of its values is not defined in this class.
     */
    private int feeFlag;
    private int hotLevel;
    /**
     * Creation time is kept as text, unlike the Date used in ClientInfo and FavoriteInfo. No
     * format is enforced.
     */
    private String createTime;
    private String advertUrl;
    /**
     * tags and keywords are single strings. Any splitting into separate terms happens outside this
     * class.
     */
    private String tags;

    private String director;
    private String actor;

    private String area;
    /**
     * year is text rather than a number, so comparing years is left to the caller.
     */
    private String year;

    public String getActor() {
        return this.actor;
    }

    public String getAdvertUrl() {
        return this.advertUrl;
    }

    public String getArea() {
        return this.area;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getCopyRight() {
        return this.copyRight;
    }

    public int getCopyRightId() {
        return this.copyRightId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirector() {
        return this.director;
    }

    public int getFeeFlag() {
        return this.feeFlag;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getHotLevel() {
        return this.hotLevel;
    }

    public int getId() {
        return this.id;
    }

    public String getKeywords() {
        return this.keywords;
    }

    /**
     * Returns null when no name was set. No empty-string default is applied.
     */
    public String getName() {
        return this.name;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public String getTags() {
        return this.tags;
    }

    public int getType() {
        return this.type;
    }

    public String getVerticalPic() {
        return this.verticalPic;
    }

    public String getYear() {
        return this.year;
    }

    public void setActor(final String actor) {
        this.actor = actor;
    }

    public void setAdvertUrl(final String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public void setArea(final String area) {
        this.area = area;
    }

    public void setCommentCount(final int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(final int contentType) {
        this.contentType = contentType;
    }

    public void setCopyRight(final String copyRight) {
        this.copyRight = copyRight;
    }

    public void setCopyRightId(final int copyRightId) {
        this.copyRightId = copyRightId;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDirector(final String director) {
        this.director = director;
    }

    /**
     * Any int is stored. No range check is made against known fee values.
     */
    public void setFeeFlag(final int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setGrade(final int grade) {
        this.grade = grade;
    }

    public void setHorizontalPic(final String horizontalPic) {
        this.horizontalPic = horizontalPic;
    }

    public void setHotLevel(final int hotLevel) {
        this.hotLevel = hotLevel;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Stored as given. Overflow or negative values are not guarded.
     */
    public void setPlayCount(final int playCount) {
        this.playCount = playCount;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setVerticalPic(final String verticalPic) {
        this.verticalPic = verticalPic;
    }

    public void setYear(final String year) {
        this.year = year;
    }

}
