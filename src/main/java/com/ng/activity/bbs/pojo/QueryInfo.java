/*
 * Holds one filter choice as three plain strings. Each setter stores its argument as given, null
 * included, with no validation. The getters return those same strings, and the class keeps no link
 * between the three.
 */
package com.ng.activity.bbs.pojo;

/**
 * One filter choice: name shown, value sent under filterName.
 */
public class QueryInfo {

    private String filterName;
    private String name;
    private String value;

    public String getFilterName() {
        return this.filterName;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void setFilterName(final String filterName) {
        this.filterName = filterName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
