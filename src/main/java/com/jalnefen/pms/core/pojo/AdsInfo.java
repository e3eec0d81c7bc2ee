/*
 * Plain data holder for one advertisement record. It covers image and video details, caption and
 * lantern content, pause, hanging and lantern images each paired with a target string, a display
 * schedule, and font settings. Every field except id and iskeep is a String. Each accessor pair
 * only stores or returns the field: nothing is parsed, checked or defaulted, so every field stays
 * null until a setter runs. Equality is by reference, since equals is not overridden. The
 * snake_case field names reappear in the accessor names, such as getStart_date, so renaming a
 * field here also changes the public method names.
 */
package com.jalnefen.pms.core.pojo;

public class AdsInfo {

    /**
     * Boxed Integer, so it can be null. Unboxing a null result of getId into an int throws
     * NullPointerException.
     */
    private  Integer id;
    private String adsImgId;
    private String adsImgUrl;
    private String adsImgFormat;
    private String adsImgSize;
    private String adsImgName;
    private String adsImgIntroduction;
    private String adsVideoId;
    private String adsVideoName;
    private String adsVideoUrl;
    private String adsVideoSize;
    private String adsVideoFormat;
    private String adsVideoIntroduction;
    private String adsCaptionId;
    /**
     * Caption start time is kept as text. No time format is enforced here.
     */
    private String adsCaptionStart_time;
    private String adsLanternContent;
    /**
     * frequency, duration and rest_time look numeric but are stored as Strings. Callers must parse
     * them and handle null or non-numeric text.
     */
    private String frequency;
    private String pauseImgUrl;
    /**
     * Each image URL is paired with a separate target string. The two are set independently, and
     * nothing keeps a pair consistent.
     */
    private String pauseImgUrlTarget;
    private String hangingImgUrl;
    private String hangingUrlTarget;
    private String lanternImgUrl;//跑马灯图片
    private String lanternUrlTarget;
    private String duration;
    private String rest_time;
    /**
     * The start and end dates and times are independent strings. Nothing checks that a start comes
     * before its end.
     */
    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private String area;
    /**
     * Font settings are free text passed through unchanged. A size such as "14" stays a String.
     */
    private String font_family;
    private String font_color;
    private String font_size;
    private String font_style;
    private String font_weight;
    private String videoUrlTarget;
    /**
     * Boxed Boolean with three states: null, true and false. An unset value returns null from
     * getIskeep.
     */
    private Boolean iskeep;

    public String getAdsCaptionId() {
        return adsCaptionId;
    }

    public String getAdsCaptionStart_time() {
        return adsCaptionStart_time;
    }

    public String getAdsImgFormat() {
        return adsImgFormat;
    }

    public String getAdsImgId() {
        return adsImgId;
    }

    public String getAdsImgIntroduction() {
        return adsImgIntroduction;
    }

    public String getAdsImgName() {
        return adsImgName;
    }

    public String getAdsImgSize() {
        return adsImgSize;
    }

    public String getAdsImgUrl() {
        return adsImgUrl;
    }

    public String getAdsLanternContent() {
        return adsLanternContent;
    }

    public String getAdsVideoFormat() {
        return adsVideoFormat;
    }

    public String getAdsVideoId() {
        return adsVideoId;
    }

    public String getAdsVideoIntroduction() {
        return adsVideoIntroduction;
    }

    public String getAdsVideoName() {
        return adsVideoName;
    }

    public String getAdsVideoSize() {
        return adsVideoSize;
    }

    public String getAdsVideoUrl() {
        return adsVideoUrl;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns the raw duration text, or null if it was never set.
     */
    public String getDuration() {
        return duration;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getFont_family() {
        return font_family;
    }

    public String getFont_size() {
        return font_size;
    }

    public String getFont_style() {
        return font_style;
    }

    public String getFont_weight() {
        return font_weight;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getHangingImgUrl() {
        return hangingImgUrl;
    }

    public String getHangingUrlTarget() {
        return hangingUrlTarget;
    }

    /**
     * May return null for a record whose id was never set.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Writing if (info.getIskeep()) throws NullPointerException when the value is null.
     * Boolean.TRUE.equals(info.getIskeep()) treats null as false.
     */
    public Boolean getIskeep() {
        return iskeep;
    }

    public String getLanternImgUrl() {
        return lanternImgUrl;
    }

    public String getLanternUrlTarget() {
        return lanternUrlTarget;
    }

    public String getPauseImgUrl() {
        return pauseImgUrl;
    }

    public String getPauseImgUrlTarget() {
        return pauseImgUrlTarget;
    }

    public String getRest_time() {
        return rest_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getVideoUrlTarget() {
        return videoUrlTarget;
    }

    /**
     * Setters accept null and any text. No validation happens anywhere in this class.
     */
    public void setAdsCaptionId(final String adsCaptionId) {
        this.adsCaptionId = adsCaptionId;
    }

    public void setAdsCaptionStart_time(final String adsCaptionStart_time) {
        this.adsCaptionStart_time = adsCaptionStart_time;
    }

    public void setAdsImgFormat(final String adsImgFormat) {
        this.adsImgFormat = adsImgFormat;
    }

    public void setAdsImgId(final String adsImgId) {
        this.adsImgId = adsImgId;
    }

    public void setAdsImgIntroduction(final String adsImgIntroduction) {
        this.adsImgIntroduction = adsImgIntroduction;
    }

    public void setAdsImgName(final String adsImgName) {
        this.adsImgName = adsImgName;
    }

    public void setAdsImgSize(final String adsImgSize) {
        this.adsImgSize = adsImgSize;
    }

    public void setAdsImgUrl(final String adsImgUrl) {
        this.adsImgUrl = adsImgUrl;
    }

    public void setAdsLanternContent(final String adsLanternContent) {
        this.adsLanternContent = adsLanternContent;
    }

    public void setAdsVideoFormat(final String adsVideoFormat) {
        this.adsVideoFormat = adsVideoFormat;
    }

    public void setAdsVideoId(final String adsVideoId) {
        this.adsVideoId = adsVideoId;
    }

    public void setAdsVideoIntroduction(final String adsVideoIntroduction) {
        this.adsVideoIntroduction = adsVideoIntroduction;
    }

    public void setAdsVideoName(final String adsVideoName) {
        this.adsVideoName = adsVideoName;
    }

    public void setAdsVideoSize(final String adsVideoSize) {
        this.adsVideoSize = adsVideoSize;
    }

    public void setAdsVideoUrl(final String adsVideoUrl) {
        this.adsVideoUrl = adsVideoUrl;
    }

    public void setArea(final String area) {
        this.area = area;
    }

    public void setDuration(final String duration) {
        this.duration = duration;
    }

    public void setEnd_date(final String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(final String end_time) {
        this.end_time = end_time;
    }

    public void setFont_color(final String font_color) {
        this.font_color = font_color;
    }

    public void setFont_family(final String font_family) {
        this.font_family = font_family;
    }

    public void setFont_size(final String font_size) {
        this.font_size = font_size;
    }

    public void setFont_style(final String font_style) {
        this.font_style = font_style;
    }

    public void setFont_weight(final String font_weight) {
        this.font_weight = font_weight;
    }

    public void setFrequency(final String frequency) {
        this.frequency = frequency;
    }

    public void setHangingImgUrl(final String hangingImgUrl) {
        this.hangingImgUrl = hangingImgUrl;
    }

    public void setHangingUrlTarget(final String hangingUrlTarget) {
        this.hangingUrlTarget = hangingUrlTarget;
    }

    /**
     * Passing null clears the id back to its unset state.
     */
    public void setId(final Integer id) {
        this.id = id;
    }

    /**
     * Null is accepted and later returned unchanged by getIskeep.
     */
    public void setIskeep(final Boolean iskeep) {
        this.iskeep = iskeep;
    }

    public void setLanternImgUrl(final String lanternImgUrl) {
        this.lanternImgUrl = lanternImgUrl;
    }

    public void setLanternUrlTarget(final String lanternUrlTarget) {
        this.lanternUrlTarget = lanternUrlTarget;
    }

    public void setPauseImgUrl(final String pauseImgUrl) {
        this.pauseImgUrl = pauseImgUrl;
    }

    public void setPauseImgUrlTarget(final String pauseImgUrlTarget) {
        this.pauseImgUrlTarget = pauseImgUrlTarget;
    }

    public void setRest_time(final String rest_time) {
        this.rest_time = rest_time;
    }

    public void setStart_date(final String start_date) {
        this.start_date = start_date;
    }

    public void setStart_time(final String start_time) {
        this.start_time = start_time;
    }

    /**
     * The last setter. Like the others, it only stores the reference it is given.
     */
    public void setVideoUrlTarget(final String videoUrlTarget) {
        this.videoUrlTarget = videoUrlTarget;
    }
    
}
