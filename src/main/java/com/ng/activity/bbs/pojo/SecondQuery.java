/*
 * Groups five lists of filter choices, one for each filter kind: copy, keyword, region, tap and
 * time. There are no setters, so a list that was never set stays null, and callers must check for
 * null before iterating.
 */
package com.ng.activity.bbs.pojo;

import java.util.List;

/**
 * The filter choices of a section, topic or league (its secondQuery JSON).
 */
public class SecondQuery {

    private List<QueryInfo> copyfilter;
    private List<QueryInfo> keywordfilter;
    private List<QueryInfo> regionfilter;
    private List<QueryInfo> tapfilter;
    private List<QueryInfo> timefilter;

    public List<QueryInfo> getCopyfilter() {
        return this.copyfilter;
    }

    public List<QueryInfo> getKeywordfilter() {
        return this.keywordfilter;
    }

    public List<QueryInfo> getRegionfilter() {
        return this.regionfilter;
    }

    public List<QueryInfo> getTapfilter() {
        return this.tapfilter;
    }

    public List<QueryInfo> getTimefilter() {
        return this.timefilter;
    }
}
