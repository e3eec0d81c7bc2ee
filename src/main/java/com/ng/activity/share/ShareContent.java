/*
 * Serializable bundle of what a share screen needs: text fragments, image URL, link, user, article
 * and content type. ArticleActivity builds one and passes it as an Intent extra, and
 * buildStyledText joins the fragments into one styled string.
 */
package com.ng.activity.share;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;

public final class ShareContent implements Serializable {

	private static final long serialVersionUID = 4373861044732336023L;
	private String[] texts;
	
	private String imageUrl;
	private String url;
	private int userId;
	private int articleId;
	private int contentType;
	
	public ShareContent(String[] texts, String imageUrl, int userId, int articleId, int contentType) {
		this.texts = texts;
		this.imageUrl = imageUrl;
		this.userId = userId;
		this.articleId = articleId;
		this.contentType = contentType;
		// Every instance starts with this fixed download-page link, and setUrl is the only way to
		// change it.
		url = "http://a.app.qq.com/o/simple.jsp?pkgname=smc.ng.dxtv.hq";
	}
	
	/**
	 * Appends the fragments in order and colours each odd-indexed one opaque red, so for
	 * {"share《", name, "》"} only the name is red. A null texts array throws NullPointerException.
	 */
	public final SpannableStringBuilder buildStyledText() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		for(int i = 0; i < texts.length; i++) {
			SpannableStringBuilder html = new SpannableStringBuilder(texts[i]);
			if(1 == i%2) {
				html.setSpan(new ForegroundColorSpan(0xffff0000), 0, html.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			ssb.append(html);
		}
		return ssb;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getImageUrl() {
		return imageUrl;
	}
	
	public final String getUrl() {
		return url;
	}

	public final int getUserId() {
		return userId;
	}

	public final int getArticleId() {
		return articleId;
	}

	public final int getContentType() {
		return contentType;
	}
}
