/*
 * Holds an article's fields. articleContent is the only field with a setter, so a caller can
 * replace the content in place while the rest stay read-only.
 */
package com.jalnefen.pms.core.pojo;

import java.util.Date;

/**
 * An article, as /pms-service/article/article_detail answers it; articleContent comes
 * Base64-encoded.
 */
public class ArticleInfo {

    private String articleContent;
    private String articleName;
    private String copyright;
    private Date createTime;
    private String description;
    private String horizontalPic;
    private int id;

    public String getArticleContent() {
        return this.articleContent;
    }

    public String getArticleName() {
        return this.articleName;
    }

    public String getCopyright() {
        return this.copyright;
    }

    /**
     * The getter returns this same mutable Date and not a copy.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHorizontalPic() {
        return this.horizontalPic;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Overwrites the content with no check, so a null argument is stored as null.
     */
    public void setArticleContent(final String articleContent) {
        this.articleContent = articleContent;
    }
}
