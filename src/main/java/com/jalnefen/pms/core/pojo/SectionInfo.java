/*
 * Holds a section's id, name, ranking mode, JSON strings, filter values and item list. Area, year,
 * tags and rankingMode have setters and can be changed in place. Because the class is
 * Serializable, each SectionContent in the list is written along with it.
 */
package com.jalnefen.pms.core.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A section, as /pms-service/section/section_detail and subsection_list answer it; jsonPrameters
 * and secondQuery are JSON strings.
 */
public class SectionInfo implements Serializable {

    private String area;
    private int id;
    /**
     * The JSON strings are kept raw, and parsing them, including catching malformed text, is left
     * to the caller.
     */
    private String jsonPrameters;
    private int rankingMode;
    private String secondQuery;
    /**
     * The getter returns the list itself, not a copy, and it is null when absent.
     */
    private List<SectionContent> sectionContents;
    private String sectionName;
    private String tags;
    private String year;

    public String getArea() {
        return this.area;
    }

    public int getId() {
        return this.id;
    }

    public String getJsonPrameters() {
        return this.jsonPrameters;
    }

    public int getRankingMode() {
        return this.rankingMode;
    }

    public String getSecondQuery() {
        return this.secondQuery;
    }

    public List<SectionContent> getSectionContents() {
        return this.sectionContents;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public String getTags() {
        return this.tags;
    }

    public String getYear() {
        return this.year;
    }

    public void setArea(final String area) {
        this.area = area;
    }

    public void setRankingMode(final int rankingMode) {
        this.rankingMode = rankingMode;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }

    public void setYear(final String year) {
        this.year = year;
    }

    /**
     * A section's fee mode, kept per section id in the config store.
     */
    public enum FeeFlag {
        /**
         * The constants have ordinals 0, 1 and 2 in this order, so reordering them changes
         * ordinal() and renaming them changes name() for any value kept by either.
         */
        Default, Free, CollectFee
    }
}
