package com.jalnefen.pms.core.pojo;

/**
 * A topic page, as /pms-service/topic/topic_detail answers it.
 */
public class TopicInfo {

    private String htmlPath;

    public String getHtmlPath() {
        return this.htmlPath;
    }
}
