/*
 * Shows a paged list of comments for one content item and lets the user vote, post a comment and
 * optionally share it to Sina or Tencent Weibo. onCreate reads the content id, type and name from
 * the intent and starts the list's refresh. onRefresh and onLoadMore go through loadComments,
 * which builds a query request with this activity as its callback, so results come back in
 * onResponse. The class-level state that links these steps is pageIndex, comments and totalCount
 * for paging, plus voteChoice and the two Weibo flags, which onClick reads when sending.
 */
package com.ng.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.a.sportparade.CommentAdapter;
import com.jalnefen.pms.core.pojo.CommentInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.activity.customtitle.ActActivity;
import org.ql.activity.customtitle.ButtonTitleBar;
import org.ql.util.JsonUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.views.KeyboardLayout;
import org.ql.views.listview.QLXListView;
import org.ql.views.listview.QLXListView.IXListViewListener;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

/**
 * 评论列表界面
 */
public class CommentActivity extends ActActivity implements HttpResponseCallback, IXListViewListener {
	private QLXListView listView;
	private TextView emptyView;
	private View loadingView;

	EditText commentEdit; // 评论输入框

	private int contentId;
	/**
	 * onCreate replaces this with the "contentType" extra, which defaults to 0 there, so the value
	 * 2 only holds until onCreate runs.
	 */
	private int contentType = 2; // 内容类型

	private CommentAdapter adapter;
	private List<CommentInfo> comments; // 评论数据

	/**
	 * Zero-based page number. onLoadMore raises it, loadComments resets it for a start of 0, and
	 * onResponse lowers it again when a later page fails.
	 */
	private int pageIndex; // 页码
	/**
	 * Server-reported total, compared with comments.size() to decide whether pull-to-load-more
	 * stays enabled.
	 */
	private int totalCount; // 评论总数

	private KeyboardLayout keyboardLayout; //键盘布局

	/** 顶的表态0: 无 1:顶 2: 踩*/
	private int voteChoice;

	/** 内容名称*/
	private String contentName;

	/** 是否分享到新浪微博*/
	boolean sinaSelected = false;

	/** 是否分享到腾讯微博*/
	boolean tengxunSelected = false;

	/** 最后刷新时间*/
	String lastRefreshTime = "刚刚";

	Handler handler = new CommentActivityHandler(this);

	/******************************* 异步API请求部分   ***************************************/
	/*
	 * 获取评论的处理
	 */
	@Override
	public final void onResponse(HttpResponse2 response) {
		// Hidden on every response, including failed ones, so the spinner never stays up.
		loadingView.setVisibility(View.GONE);
		if(response.getBody()!=null){
			JSONObject jsonObj = JsonUtils.parseObject(response.getBody().toString());
			if (jsonObj != null) {
				// A missing "results" field falls back to an empty JSON array, so the parsed page
				// is an empty list rather than null.
				String response_results = JsonUtils.getString(jsonObj.get("results"), "[]");
				// A refresh replaces the list; a later page is appended to it.
				List<CommentInfo> page = AppUtils.getGson().fromJson(response_results, new CommentListType(this).getType());
				if (pageIndex == 0) comments.clear();
				comments.addAll(page);
				// Taken from each response, so the latest page decides the total used below.
				totalCount = JsonUtils.getInt(jsonObj.get("totalCount"));
				if(comments.size()<=0){
					emptyView.setVisibility(View.VISIBLE);
				}
			} else if (pageIndex > 0) {
				pageIndex -= 1;
			}
		} else if (pageIndex > 0) {
			pageIndex -= 1;
		}

		// With totalCount 40, two pages give 36 comments and keep load-more on; the third brings
		// 40 and turns it off.
		if (totalCount <= comments.size()) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		if(totalCount==0){
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter.setComments(comments);
		adapter.notifyDataSetChanged();

		listView.stopRefresh();
		listView.stopLoadMore();
		// Displays the time saved at the previous response, then stores the current time for the
		// next one, so the first response shows the initial label.
		listView.setRefreshTime(lastRefreshTime);
		Date date = new Date();
		lastRefreshTime = DateFormat.getDateTimeInstance().format(date);
	}

	/******************************* 事件处理部分   ***************************************/
	// 事件处理
	public void onClick(View v) {
		switch (v.getId()) {
		//发送
		case R.id.btn_comment_send:
			// Text under two characters is rejected only when no vote is chosen; a vote with empty
			// text still goes through.
			if (commentEdit.getText().length() < 2 && voteChoice==0) {
				ToastUtil.show(this, "请认真填写评论内容！");
				return;
			}

			// The input is disabled only when postComment reports success; on failure the user can
			// edit and retry.
			if(AppUtils.postComment(this, commentEdit.getText().toString(),voteChoice, contentId, contentType,this.commentEdit)){
				commentEdit.setEnabled(false);

				// The share text is the content name wrapped in '#' followed by the comment, and
				// it is sent only for a logged-in user and each selected platform.
				if(AccountManager.getInstance().getCurrentUser()!=null){
					String msg = '#' + contentName + '#' + commentEdit.getText().toString();
					if (this.sinaSelected) {
						AppUtils.shareToWeibo(this, contentId, contentType,msg, null,WeiboPlatform.SINA_WEIBO,new SinaShareCallback(this));
					}
					if (this.tengxunSelected) {
						AppUtils.shareToWeibo(this, contentId, contentType, msg, null,WeiboPlatform.TENCENT_WEIBO, new TencentShareCallback(this));
					}
				}

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			break;

			//顶
		case R.id.btn_up:
			// Up and down exclude each other: the other button's background is reset first, then
			// voteChoice toggles, e.g. 2 becomes 1 on up, and 1 becomes 0 on a second up.
			findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
			if(voteChoice == 1){
				voteChoice = 0;
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
			}else{
				findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_pressed);
				voteChoice = 1;
			}
			break;

			//踩
		case R.id.btn_down:
			findViewById(R.id.btn_up).setBackgroundResource(R.drawable.btn_up_selector);
			if(voteChoice == 2){
				voteChoice = 0;
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_selector);
			}else{
				findViewById(R.id.btn_down).setBackgroundResource(R.drawable.btn_down_pressed);
				voteChoice = 2;
			}
			break;

			//新浪微博
		case R.id.btn_comment_sina:
			WeiboAuthManager weiboManager = new WeiboAuthManager(this);
			final UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
			if(userInfo!=null){
				// Authorization is started only for a logged-in user who has not yet authorized
				// this platform.
				if(!weiboManager.isAuthorized(userInfo.getId(), WeiboPlatform.SINA_WEIBO)){
					weiboManager.authorize(userInfo.getId(), WeiboPlatform.SINA_WEIBO, new SinaAuthCallback(this));
				}
			}

			// The flag toggles whether or not the user is logged in or authorization succeeds.
			this.sinaSelected = !this.sinaSelected;
			if(this.sinaSelected){
				findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_select);
			}else{
				findViewById(R.id.btn_comment_sina).setBackgroundResource(R.drawable.btn_sina_unselect);
			}
			break;

			//腾讯微博
		case R.id.btn_comment_tengxun:
			weiboManager = new WeiboAuthManager(this);
			final UserInfo userInfo2 = AccountManager.getInstance().getCurrentUser();
			if(userInfo2!=null){
				if(!weiboManager.isAuthorized(userInfo2.getId(), WeiboPlatform.TENCENT_WEIBO)){
					weiboManager.authorize(userInfo2.getId(), WeiboPlatform.TENCENT_WEIBO, new TencentAuthCallback(this));
				}
			}

			this.tengxunSelected = !this.tengxunSelected;
			if(this.tengxunSelected){
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
			}else{
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
			}
			break;
		default:
			break;
		}
	}

	/*以下为用到的函数  */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(new ButtonTitleBar());
		setContentView(R.layout.activity_comment);

		listView = (QLXListView) findViewById(R.id.xListView);
		emptyView = (TextView) findViewById(R.id.tv_msg);
		loadingView = findViewById(R.id.loadding);
		commentEdit = (EditText) findViewById(R.id.et_comment);

		// The adapter is built around this same list, and onResponse hands it the list again
		// before each redraw.
		comments = new ArrayList<CommentInfo>();
		adapter = new CommentAdapter(this, this.comments);
		listView.setAdapter(adapter);

		// Stays off until a response shows that more comments remain than are loaded.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		contentId = getIntent().getIntExtra("contentId", 0);
		contentType = getIntent().getIntExtra("contentType", 0);
		contentName = getIntent().getStringExtra("contentName");

		// Called only after the adapter, the listener and the intent extras are in place, since
		// the load depends on all three.
		listView.startRefresh();
		
		keyboardLayout =(KeyboardLayout)findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(new CommentKeyboardListener(this));
	}

	//刷新
	@Override
	public void onRefresh() {
		// Hidden before reloading. onResponse shows it again if nothing comes back.
		this.emptyView.setVisibility(View.GONE);
		loadComments(contentId, 0);
	}

	//加载更多
	@Override
	public void onLoadMore() {
		// The offset is pageIndex times the page size of 18, e.g. page 1 starts at 18 and page 3
		// at 54.
		pageIndex += 1;
		loadComments(contentId, pageIndex*18);
	}

	//加载评论列表
	private void loadComments(int contentId, int start) {
		// Resetting pageIndex here makes onResponse treat the result as a refresh and clear the
		// old list.
		if(start == 0){
			pageIndex=0;
		}
		this.emptyView.setVisibility(View.GONE);
		HttpRequest httpRequest = new PortalQueryRequest(this);
		httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/comment/comment_list"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contentId",String.valueOf(contentId));
		params.put("contentType",contentType+"");
		// Sorted by id descending, so the highest ids come first in each page.
		params.put("sort","id");
		params.put("dir", "desc");
		params.put("start",start);
		params.put("limit",18);
		httpRequest.setParams(params);
		// onResponse of this activity receives the result for both refreshes and later pages.
		httpRequest.setCallback(this);
	}
}
