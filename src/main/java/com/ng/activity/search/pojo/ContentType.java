package com.ng.activity.search.pojo;

/**
 * A search tab: its label and the content type code it searches.
 */
public class ContentType {

    private String name;
    private String type;

    public ContentType(final String name, final String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }
}
