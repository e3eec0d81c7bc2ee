/*
 * Shows a gathered news article and lets the user vote, comment, list comments, share, collect it
 * and repost the comment to two weibo platforms. onCreate points url at a local article.html file,
 * sends a detail request and shows loading. onResponse fills the bundled article_tmp.htm template
 * with the decoded article and writes it to that file before loading it, so the page shows content
 * only after the response. Vote state and the two weibo flags are set by clicks and read when a
 * comment is sent. The time between onCreate and onDestroy is reported through VideoPlayLogger.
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
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.GatherNews;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ql.util.FileUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.KeyboardLayout;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

public class GatherArticleActivity extends BaseWebBrowserActivity implements HttpResponseCallback {
	
	private GatherNews news;
	EditText commentInput;
	private int contentId, contentType;
	/**
	 * Up and down are exclusive. Pressing one resets the other's background, and pressing the
	 * active one returns the state to 0.
	 */
	private int voteState; // 0 normal, 1 up, 2 down
	View collectButton;
	private KeyboardLayout keyboardLayout;
	
	Handler handler;
	
	private Date startTime, endTime;
	
	private boolean isPush = false;  //推送标志
	
	boolean sinaChecked = false, tencentChecked = false;
	
	@Override
	public final void onResponse(HttpResponse2 result) {
		// A response without data leaves the page unloaded, but the loading indicator is still
		// hidden below.
		if (result.getData() != null) {
			news = AppUtils.getGson().fromJson(result.getJson(), GatherNews.class);
		
			if (news != null) {
				// The article body arrives Base64-encoded and is decoded before it goes into the
				// HTML.
				news.setContent(Base64Strings.decodeString(news.getContent()));
				
				String tmplate = FileUtils.readText(this, "article_tmp.htm");
				FileUtils.writeText(getFilesDir() + "/article.html", tmplate.replace("_title_", news.getNewsTitle())
				.replace("_createTime_", AppUtils.dateTimeFormat.format(news.getCreateTime()))
				.replace("_content_", news.getContent())
				.replace("_from_", news.getCopyright() == null ? "南广" : news.getCopyright()));
				
				webView.loadUrl(url);
			}
		}
		hideLoading();
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_up:
			findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
			// Example: with voteState 1, a second tap on up clears the vote to 0; from 0 or 2 it
			// becomes 1.
			if (voteState == 1) {
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
				voteState = 0;
			} else {
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_pressed);
				voteState = 1;
			}
			break;
		case R.id.btn_down:
			findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
			if (voteState == 2) {
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
				voteState = 0;
			} else {
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_pressed);
				voteState = 2;
			}
			break;
			
		case R.id.btn_comment_send:
			// Text shorter than two characters is accepted only when a vote goes with it. For
			// example, empty text with voteState 2 is still posted.
			if (commentInput.getText().length() < 2 && voteState == 0) {
				ToastUtil.show(this, "请认真填写评论内容！");
				return;
			}
			// Input is disabled only when postComment reports success. The weibo text is the title
			// between hash marks followed by the comment, for example "#Title#nice".
			if (AppUtils.postComment(this, commentInput.getText().toString(), voteState, contentId, contentType, commentInput)) {
				commentInput.setEnabled(false);
				
				if (news != null && AccountManager.getInstance().getCurrentUser() != null) {
					String content = "#" + news.getNewsTitle() + "#" + commentInput.getText().toString();
					if (sinaChecked)
						AppUtils.shareToWeibo(this, news.getId(), contentType, content, news.getPicUrl(), WeiboPlatform.SINA_WEIBO, new GatherSinaShareCallback(this));
					if (tencentChecked)
						AppUtils.shareToWeibo(this, news.getId(), contentType, content, news.getPicUrl(), WeiboPlatform.TENCENT_WEIBO, new GatherTencentShareCallback(this));
					
				}
				
				InputMethodManager imm = (InputMethodManager) GatherArticleActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard after a successful post.
				imm.hideSoftInputFromWindow(view.getWindowToken(),0);
			}
			
			break;
			
		case R.id.btn_comment_list:
			if (news != null) {
				Intent intent = new Intent(this, CommentActivity.class);
				intent.putExtra("contentId", contentId);
				intent.putExtra("contentType", contentType);
				intent.putExtra("contentName", news.getNewsTitle());
				startActivity(intent);
			}
			break;
	        
		case R.id.btn_comment_sina:
			WeiboAuthManager weiboAuthManager = new WeiboAuthManager(this);
			UserInfo user = AccountManager.getInstance().getCurrentUser();
			// Authorization starts only for a logged-in user who has no authorization for that
			// platform. The checked flag toggles either way.
			if (user != null) {
				if (!weiboAuthManager.isAuthorized(user.getId(), WeiboPlatform.SINA_WEIBO))
					weiboAuthManager.authorize(user.getId(), WeiboPlatform.SINA_WEIBO, new GatherSinaAuthCallback(this));
			}
	        sinaChecked = !sinaChecked;
	        if(sinaChecked){
	        	findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
			} else {
				findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
			}
			break;
			
		case R.id.btn_comment_tengxun:
			WeiboAuthManager weiboAuthManager2 = new WeiboAuthManager(this);
			UserInfo user2 = AccountManager.getInstance().getCurrentUser();
			if (user2 != null) {
				if (!weiboAuthManager2.isAuthorized(user2.getId(), WeiboPlatform.TENCENT_WEIBO)) {
					weiboAuthManager2.authorize(user2.getId(), WeiboPlatform.TENCENT_WEIBO, new GatherTencentAuthCallback(this));
				}
			}
					
			// The same flow as the first platform: authorize if needed, then toggle and swap the
			// background.
			tencentChecked = !tencentChecked;
			
			if(tencentChecked){
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
			} else {
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
			}
			break;

		case R.id.btn_share:
			if (news == null) {
				break;
			}
			String []s1={"有猛料，看过来→_→《",news.getNewsTitle(),"》"} ;
			String shareStringval="有猛料，看过来→_→《"+news.getNewsTitle()+"》";
			// Caps the description. Text of 35 or more characters is cut to its first 34, spaces
			// are removed, and "..." is appended, so 40 characters end as at most 37.
			if (shareStringval.length() >= 35) {
				shareStringval = shareStringval.substring(0, 34).replaceAll(" ", "")+"...";
			}
			UserInfo user3 = AccountManager.getInstance().getCurrentUser();
			// The share content gets the uncapped pieces in s1 separately from the capped
			// description. A user who is not logged in is sent as id -1.
			ShareContent shareContent = new ShareContent(s1,
					news.getPicUrl(),
					user3==null ? -1 : user3.getId(),news.getId(),contentType);
			Intent intent = new Intent(this, ShareActivity2.class);
			intent.putExtra("shareContent", shareContent);
			intent.putExtra("description", shareStringval);
			
			startActivity(intent);
			
			break;
			
		case R.id.btn_collection:
			// A tag of true means already collected, so the tap removes it. A null or false tag
			// adds the item, but only with loaded news and a logged-in user. The background
			// changes at once, before the callback reports.
			if (collectButton.getTag()!=null && (Boolean) collectButton.getTag()) {
				collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
				FavoriteManager.getInstance().removeFavoriteByContent(this, contentId, contentType, new GatherCollectRemoveCallback(this));
			}
			else if (news != null && AccountManager.getInstance().getCurrentUser() != null) {
				int userId = AccountManager.getInstance().getCurrentUser().getId();
				collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
				FavoriteInfo info = new FavoriteInfo(news.getNewsTitle(), userId, contentId, contentType, news.getPicUrl());
				FavoriteManager.getInstance().addFavorite(this, info, new GatherCollectAddCallback(this));
			}
			break;
		}
	}
	
	public void onCommentBtnClick(View view) {
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("contentId", contentId);
		intent.putExtra("contentType", contentType);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = new Date(System.currentTimeMillis());
		
		applyFeatures(new int[] { -1 });
		setContentView(R.layout.activity_article);
		deactivateLoading();
		
		// This is the file onResponse writes. It is loaded only after the response.
		url = "file:///" + getFilesDir() + "/article.html";
		
		// Missing extras default to 0 for both id and type.
		this.contentId = getIntent().getIntExtra("id", 0);
		contentType = getIntent().getIntExtra("contentType", 0);
		
		isPush = getIntent().getBooleanExtra("isPush",false);
		
		commentInput = (EditText)findViewById(R.id.btn_comment);
		webView = (WebView)findViewById(R.id.webView);
		keyboardLayout = (KeyboardLayout)findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(new GatherKeyboardListener(this));
		collectButton = findViewById(R.id.btn_collection);
		
		initWebView();
		
		showLoading();
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/gather/news/news_detail"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", contentId + "");
		params.put("contentType", contentType);
		if (isPush) {  //推送参数
			// Push launches send an extra push=1 with the detail request.
			params.put("push", "1");
		}
		request.setParams(params);
		request.send(this);

		// Created after the request is sent; the response may arrive before this line runs.
		handler = new GatherMessageHandler(this);
		
		if (AccountManager.getInstance().getCurrentUser() != null) {
			// Only statuses 1 and 0 set the tag. Any other status leaves it null, which the
			// collection click treats as not collected.
			int status = FavoriteManager.getInstance().getFavoriteStatus(AccountManager.getInstance().getCurrentUser().getId(), contentId, contentType);
			if (status == 1) {
				collectButton.setTag(true);
				collectButton.setBackgroundResource(R.drawable.btn_collection_pressed);
			}
			else if (status == 0) {
				collectButton.setTag(false);
				collectButton.setBackgroundResource(R.drawable.btn_collection_selector);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		endTime = new Date(System.currentTimeMillis());
		if (startTime != null && endTime != null) {
			// Logs this content's id and type with the formatted start and end times.
			VideoPlayLogger.logVideoPlay(contentId, contentType, null, null, AppUtils.dateTimeFormat.format(startTime), AppUtils.dateTimeFormat.format(endTime));
		}
		super.onDestroy();
	}
}
