/*
 * Article detail screen. onCreate requests the article by id and content type, and onResponse
 * decodes its Base64 body into an HTML template written to article.html, which the web view then
 * loads. onClick drives the bottom bar: the comment list, posting a comment with an optional
 * up/down vote and Weibo cross-posts, toggling the favorite, and opening ShareActivity2 with a
 * ShareContent. collectButton's tag holds the favorite state, and the time from onCreate to
 * onDestroy is logged through VideoPlayLogger.
 */
package com.ng.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.ng.activity.CommentActivity;
import com.ng.activity.share.ShareActivity2;
import com.ng.activity.share.ShareContent;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.jalnefen.pms.api.VideoPlayLogger;
import com.jalnefen.pms.codec.Base64Strings;
import com.jalnefen.pms.core.pojo.ArticleInfo;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ql.util.FileUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;
import org.ql.views.KeyboardLayout;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

public class ArticleActivity extends BaseWebBrowserActivity implements HttpResponseCallback {
	
	/**
	 * Read from the intent extras "id" and "contentType", both defaulting to 0; they key the
	 * detail request, comments, favorites and the view log.
	 */
	private int contentId;
	private int contentType;
	// 点赞或者踩（0无，1赞，2踩）
	private int voteState;
	
	/**
	 * Stays null until onResponse parses a reply, so actions that need the article check it first.
	 */
	private ArticleInfo articleInfo;
	private KeyboardLayout keyboardLayout;
	
	EditText commentEdit;
	Handler handler;
	/**
	 * Its tag holds the favorite state as a Boolean, and null counts as not favorited.
	 */
	View collectButton;
	// 是否分享到新浪微博
	boolean sinaSelected = false;
	// 是否分享到腾讯微博
	boolean tengxunSelected = false;
	private Date startTime;
	private Date endTime;
	private boolean fromPush = false;
	
	@Override
	public final void onResponse(HttpResponse2 response) {
		// The mask is hidden for every reply, including one with a null result, which changes
		// nothing else.
		hideLoading();
		if(response.getResult() != null) {
			articleInfo = AppUtils.getGson().fromJson(response.getContent(), ArticleInfo.class);
			if(articleInfo != null) {
				// The body arrives Base64-encoded and is replaced by its decoded form before
				// templating.
				articleInfo.setArticleContent(Base64Strings.decodeString(articleInfo.getArticleContent()));
				Logger.log(articleInfo.getArticleContent());
				// 生成html
				String content = FileUtils.readText(this, "article_tmp.htm");
				content = content.replace("_title_", articleInfo.getArticleName()).
						replace("_createTime_", AppUtils.dateTimeFormat.format(articleInfo.getCreateTime())).
						replace("_content_", articleInfo.getArticleContent()).
						replace("_from_", articleInfo.getCopyright() == null ? "示例传媒" : articleInfo.getCopyright());
				// Written to the same path that onCreate stored in url, so loadUrl shows the page
				// just generated.
				FileUtils.writeText(this.getFilesDir() + "/article.html", content);
				webView.loadUrl(url);
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_comment_list:
			if(articleInfo != null) {
				Intent intent = new Intent(this, CommentActivity.class);
				intent.putExtra("contentId", contentId);
				intent.putExtra("contentType", contentType);
				intent.putExtra("contentName", articleInfo.getArticleName());
				startActivity(intent);
			}
			break;
		case R.id.btn_comment_send:
			// A comment is accepted with two or more characters or with any vote. One character
			// with voteState 0 shows the toast, while one character with voteState 1 is posted.
			if(commentEdit.getText().length() >= 2 || voteState != 0) {
				// 点赞或者踩，或者写了两个字以上都可以
				if(AppUtils.postComment(this, commentEdit.getText().toString(), voteState, contentId, contentType, commentEdit)) {
					// Cross-posting runs only after postComment returns true, with a loaded
					// article and a signed-in user. Each selected platform gets its own
					// shareToWeibo call with the same "#name#text" string.
					if(articleInfo != null && AccountManager.getInstance().getCurrentUser() != null) {
						String comment = "#"+articleInfo.getArticleName()+"#"+commentEdit.getText().toString();
						if(sinaSelected) {
							AppUtils.shareToWeibo(this, articleInfo.getId(), contentType, comment, articleInfo.getHorizontalPic(), 
									WeiboPlatform.SINA_WEIBO, new SinaShareCallback(this));
						}
						if(tengxunSelected) {
							AppUtils.shareToWeibo(this, articleInfo.getId(), contentType, comment, articleInfo.getHorizontalPic(), 
									WeiboPlatform.TENCENT_WEIBO, new TencentShareCallback(this));
						}
					}
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
					commentEdit.setEnabled(false);
				}
			} else {
				ToastUtil.show(this, "请认真填写评论内容！");
			}
			break;
		case R.id.btn_up:
			// Up and down exclude each other. Pressing up resets the down button, then toggles
			// between 1 and 0, so state 2 becomes 1 and state 1 becomes 0.
			findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
			if(voteState==1) {
				voteState = 0;
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
			} else {
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_pressed);
				voteState = 1;
			}
			break;
		case R.id.btn_down:
			// Mirror of the up case: state 0 or 1 becomes 2, state 2 becomes 0, and the up button
			// is reset.
			findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
			if(voteState==2) {
				voteState = 0;
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
			} else {
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_pressed);
				voteState = 2;
			}
			break;
		case R.id.btn_comment_sina:
			WeiboAuthManager authManager = new WeiboAuthManager(this);
			UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
			// Authorization starts only for a signed-in user not yet authorized for Sina. The
			// selection below toggles whatever the outcome, and it decides whether the next
			// comment sent is cross-posted.
			if(userInfo != null && !authManager.isAuthorized(userInfo.getId(), WeiboPlatform.SINA_WEIBO)) {
				authManager.authorize(userInfo.getId(), WeiboPlatform.SINA_WEIBO, new SinaAuthCallback(this));
			}
			sinaSelected = sinaSelected ? false : true;
			if(sinaSelected) {
				findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
			} else {
				findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
			}
			break;
		case R.id.btn_comment_tengxun:
			// 调用腾讯微博
			WeiboAuthManager authManager2 = new WeiboAuthManager(this);
			UserInfo userInfo2 = AccountManager.getInstance().getCurrentUser();
			// Same as the Sina button, but for TENCENT_WEIBO and tengxunSelected.
			if(userInfo2 != null && !authManager2.isAuthorized(userInfo2.getId(), WeiboPlatform.TENCENT_WEIBO)) {
				authManager2.authorize(userInfo2.getId(), WeiboPlatform.TENCENT_WEIBO, new TencentAuthCallback(this));
			}
			tengxunSelected = tengxunSelected ? false : true;
			if(tengxunSelected) {
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
			} else {
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
			}
			break;
		case R.id.btn_share:
			if(articleInfo != null) {
				// ShareContent.buildStyledText colours odd-indexed fragments, so only the article
				// name in the middle is highlighted.
				String[] texts = new String[]{"示例台精彩文章分享《", articleInfo.getArticleName(), "》"};
				UserInfo user = AccountManager.getInstance().getCurrentUser();
				String description = articleInfo.getDescription();
				// A description of 35 or more characters is cut to its first 34, stripped of
				// spaces and given "...". A 50-character text becomes at most 34 characters plus
				// the ellipsis; shorter ones pass unchanged with their spaces kept.
				if(description.length() >= 35) {
					description = description.substring(0, 34).replaceAll(" ", "");
					description = description + "...";
				}
				String title = articleInfo.getArticleName();
				int userId = -1;
				if(user != null) {
					userId = user.getId();
				}
				ShareContent shareContent = new ShareContent(texts, articleInfo.getHorizontalPic(), userId, articleInfo.getId(), contentType);
				Intent shareIntent = new Intent(this, ShareActivity2.class);
				shareIntent.putExtra("content_title", title);
				shareIntent.putExtra("description", description);
				shareIntent.putExtra("shareContent", shareContent);
				startActivity(shareIntent);
			}
			break;
		case R.id.btn_collection:
			// A null or false tag means not yet favorited. Adding needs a signed-in user and a
			// loaded article, while removal needs neither. The background changes before the
			// manager's callback arrives.
			if(collectButton.getTag()==null || !((Boolean)collectButton.getTag())) {
				if(AccountManager.getInstance().getCurrentUser() != null && articleInfo != null) {
					int userId2 = AccountManager.getInstance().getCurrentUser().getId();
					collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
					FavoriteInfo favoriteInfo = new FavoriteInfo(articleInfo.getArticleName(), userId2, contentId, contentType, articleInfo.getHorizontalPic());
					FavoriteManager.getInstance().addFavorite(this, favoriteInfo, new CollectAddCallback(this));
				}
			} else {
				collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
				FavoriteManager.getInstance().removeFavoriteByContent(this, contentId, contentType, new CollectRemoveCallback(this));
			}
			break;
		default:
			break;
		}
	}

	public void onCommentBtnClick(View v) {
		// Unlike the comment-list button, this works before the article loads and sends no
		// contentName extra.
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("contentId", contentId);
		intent.putExtra("contentType", contentType);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = new Date(System.currentTimeMillis());
		applyFeatures(new int[]{-1});
		setContentView(R.layout.activity_article);
		deactivateLoading();
		
		// The page that onResponse writes lives at this path, and the two paths must stay the
		// same.
		this.url = "file:///" + getFilesDir() + "/article.html";
		contentId = getIntent().getIntExtra("id", 0);
		contentType = getIntent().getIntExtra("contentType", 0);
		fromPush = getIntent().getBooleanExtra("isPush", false);
		
		commentEdit = (EditText) findViewById(R.id.btn_comment);
		webView = (WebView) findViewById(R.id.webView);
		keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(new ArticleKeyboardListener(this));
		collectButton = findViewById(R.id.btn_collection);
		
	    // initWebView uses webView and looks up the loading mask, so it must follow the
	    // findViewById calls above and precede showLoading, which does nothing while the mask is
	    // null.
	    initWebView();
	    showLoading();
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/article/article_detail"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", ""+contentId);
		params.put("contentType", contentType);
		if(fromPush) {
			params.put("push", "1");
		}
		request.setParams(params);
		request.send(this);
		handler = new ArticleMessageHandler(this);
		
		int userId = -1;
		if(AccountManager.getInstance().getCurrentUser() != null) {
			userId = AccountManager.getInstance().getCurrentUser().getId();
		}
		// 1 marks a favorite and 0 does not; any other value leaves the tag null, which onClick
		// treats like false.
		int favorite = FavoriteManager.getInstance().getFavoriteStatus(userId, contentId, contentType);
		if(favorite == 1) {
			collectButton.setTag(true);
			collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
		} else if(favorite == 0) {
			collectButton.setTag(false);
			collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
		}
	}
	
	@Override
	public void onDestroy() {
		endTime = new Date(System.currentTimeMillis());
		if(startTime != null && endTime != null) {
			// Sends the content id and type with both formatted times; the null check passes once
			// onCreate has set startTime.
			VideoPlayLogger.logVideoPlay(contentId, contentType, null, null, AppUtils.dateTimeFormat.format(startTime), AppUtils.dateTimeFormat.format(endTime));
		}
		super.onDestroy();
	}
}
