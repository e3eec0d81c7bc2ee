/*
 * Shows a gallery as a swipeable pager of pictures with hideable top and bottom bars, plus voting,
 * commenting, Weibo sharing, a share screen and favorites. onCreate requests the gallery details
 * through a separate callback, reads the favorite state and starts the bar handler; loadPictures
 * builds the picture-list request whose result onResponse turns into one inflated page view per
 * picture for the pager adapter. Taps detected in dispatchTouchEvent flip barsHidden and queue
 * handler messages 1 or 2 after 500 ms. onCreate records a start time and onDestroy logs the
 * viewing span with the gallery id and content type after releasing the loader and bitmap.
 */
package com.ng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ng.activity.share.ShareActivity2;
import com.ng.activity.share.ShareContent;
import com.ng.feeflag.AppUtils;
import com.ng.account.AccountManager;
import com.ng.account.FavoriteManager;
import com.jalnefen.pms.api.VideoPlayLogger;
import com.jalnefen.pms.core.pojo.FavoriteInfo;
import com.jalnefen.pms.core.pojo.GalleryInfo;
import com.jalnefen.pms.core.pojo.ResourceInfo;
import com.jalnefen.pms.core.pojo.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.ql.activity.customtitle.ActActivity;
import org.ql.util.JsonUtils;
import org.ql.utils.ToastUtil;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.imageloader.ImageLoader;
import org.ql.views.ImageView.QLMutilTouchImageView;
import org.ql.views.KeyboardLayout;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;
import auth.weibo.android.WeiboAuthManager;
import auth.weibo.android.WeiboPlatform;

/**
 * 图库详情
 */
public class GalleryActivity extends ActActivity implements ViewSwitcher.ViewFactory,HttpResponseCallback{
	/**
	 * Reassigned for each inflated page in onResponse, so afterwards it holds the last page's
	 * image view.
	 */
	QLMutilTouchImageView currentImage;
	/**
	 * Read for sharing and favorites; the share paths check it for null first.
	 */
	GalleryInfo gallery;
	/**
	 * Released in onDestroy.
	 */
	ImageLoader loader;
	/**
	 * One view per picture, in the order of the resources list, appended in onResponse.
	 */
	List<View> pageViews;
	/**
	 * Shows "current / total"; its text views come from makeView.
	 */
	TextSwitcher pageInfoSwitcher;
	TextView titleView;
	TextView detailView;
	ViewPager viewPager;
	View topBar;
	View bottomBar;
	Animation translateOutAnim; //隐藏动画
	Animation translateInAnim; //显示动画
	Animation translateTopOutAnim; //标题
	Animation translateTopInAnim; //标题

	EditText commentEdit; //评论编辑框

	/**
	 * Its tag holds a Boolean favorite state; a null tag is treated as not favorited by onClick.
	 */
	View collectionButton; // 收藏图标

	/** 图片分页适配器*/
	private final PagerAdapter pagerAdapter = new GalleryPagerAdapter(this);

	/** 图集信息*/
	List<ResourceInfo> resources;

	//加载界面
	View loadingView;

	private KeyboardLayout keyboardLayout; //键盘布局

	/** 顶的表态0: 无 1:顶 2: 踩*/
	private int voteChoice;

	/**
	 * Recycled in onDestroy when not null; onCreate sets it to null.
	 */
	Bitmap bitmap;

	/** 是否分享到新浪微博*/
	boolean sinaSelected = false;

	/** 是否分享到腾讯微博*/
	boolean tengxunSelected = false;

	/**
	 * Read from the "id" extra, default 0; used for detail requests, comments, favorites and the
	 * view log.
	 */
	int galleryId;
	/**
	 * Read from the "contentType" extra with a default of 6.
	 */
	private int contentType;
	/**
	 * When true, the detail request carries push=1.
	 */
	private boolean fromPush=false;
	/**
	 * Created in onCreate; dispatchTouchEvent and onCreate send it messages 1 and 2.
	 */
	Handler handler;

	/** 触摸移动次数*/
	int touchCount = 0;
	/** 工具栏切换标志*/
	boolean barsHidden = false; 

	/** 开始时间*/
	private Date startTime;
	/** 结束时间*/
	private Date endTime;
	
	/** 显示标题栏和工具栏*/
	void showBars() {
		// Acts only while barsHidden is false, and leaves it true either way; the views are made
		// visible before the slide-in starts so the animation can be seen.
		if(!barsHidden){
			topBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			topBar.startAnimation(translateTopInAnim);
			bottomBar.startAnimation(translateInAnim);
			findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
		}
		barsHidden = true;
	}

	/** 隐藏标题栏和工具栏（评论发送按钮可见时不隐藏）*/
	void hideBars() {
		// Visibility is not changed here; translateOutAnim carries the HideAnimationListener set
		// in onCreate.
		if(!barsHidden && findViewById(R.id.btn_comment_send).getVisibility() != View.VISIBLE){
			topBar.startAnimation(translateTopOutAnim);
			bottomBar.startAnimation(translateOutAnim);
			findViewById(R.id.btn_comment).setVisibility(View.INVISIBLE);
		}
		barsHidden = true;
	}

	/** 请求图集图片列表*/
	void loadPictures() {
		// One request with start 0 and limit 1000 fetches the whole picture list, with no further
		// paging.
		loadingView.setVisibility(View.VISIBLE);
		HttpRequest httpRequest = new PortalQueryRequest(this);
		httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/gallery/gallery_pic_list"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("galleryId",galleryId+"");
		params.put("start","0");
		params.put("limit","1000");
		httpRequest.setParams(params);
		httpRequest.setCallback(this);
	}
	
	@Override
	public final void onResponse(HttpResponse2 response) {
		// Hidden for every response so the loading overlay does not block touches after a failure.
		loadingView.setVisibility(View.GONE);
		if(response.getBody()!=null){
			JSONObject jsonObj = JsonUtils.parseObject(response.getBody().toString());
			if(jsonObj!=null){
				// A missing "results" field becomes an empty array, giving an empty list rather
				// than a parse failure.
				String response_results = JsonUtils.getString(jsonObj.get("results"),"[]");
				resources = AppUtils.getGson().fromJson(response_results, new ResourceListTypeToken(this).getType());
				if(resources!=null){
					for (ResourceInfo r : resources) {
						View resourceView = View.inflate(this, R.layout.item_imageinfo, null);
						currentImage = (QLMutilTouchImageView) resourceView.findViewById(R.id.image);
						pageViews.add(resourceView);
					}
					// Notified once after all page views are added, so the pager sees the full
					// count at once.
					pagerAdapter.notifyDataSetChanged();
					// The counter starts at the first picture, e.g. 12 pictures show "1 / 12".
					pageInfoSwitcher.setText("1 / "+resources.size());
					viewPager.setCurrentItem(0);
					// Guards get(0) against an empty list; the description stays unchanged in that
					// case.
					if(!resources.isEmpty()){
						detailView.setText(resources.get(0).getDescription());
					}
				}
			}
		}else{
			// The toast appears only for a missing body; a body that fails to parse shows nothing.
			ToastUtil.show(this, "数据加载失败！");
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A tap is DOWN then UP with fewer than 6 MOVE events, e.g. 3 moves count as a tap and 8
		// as a swipe, which is ignored here.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			touchCount = 0;
		}
		else if(MotionEvent.ACTION_MOVE == ev.getAction()){
			touchCount++;
		}
		else if(MotionEvent.ACTION_UP == ev.getAction() && touchCount<6){
			barsHidden=!barsHidden;

			// While the top bar is visible a pending message 2 is replaced by a new one 500 ms
			// out; otherwise message 1 is queued only if none is already pending.
			if(topBar.getVisibility()==View.VISIBLE){
				handler.removeMessages(2);
				handler.sendEmptyMessageDelayed(2, 500);
			}else{
				if(!handler.hasMessages(1)){
					handler.sendEmptyMessageDelayed(1, 500);
				}
			}
		}
		// Every event still reaches the pager and child views, so tap handling never blocks
		// swiping or zooming.
		return super.dispatchTouchEvent(ev);
	}

	/******************************* 事件处理部分   ***************************************/
	// 事件处理
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;

			//评论列表
		case R.id.btn_comment_list:
			// The current pager position picks the picture whose contentId, with the gallery's
			// type and title, fills the extras CommentActivity reads.
			if (resources != null && resources.size()>0) {
				Intent intent = new Intent(this,CommentActivity.class);
				intent.putExtra("contentId",resources.get(viewPager.getCurrentItem()).getContentId());
				intent.putExtra("contentType", contentType);
				intent.putExtra("contentName", titleView.getText().toString());
				startActivity(intent);
			}
			break;

			//发送评论
		case R.id.btn_comment_send:
			// Under two characters is rejected only when no vote is chosen.
			if (commentEdit.getText().length() < 2 && voteChoice==0) {
				ToastUtil.show(this, "请认真填写评论内容！");
				return;
			}
			// The comment is posted against galleryId and this activity's contentType.
			if(AppUtils.postComment(this, commentEdit.getText().toString(), voteChoice, galleryId, this.contentType, commentEdit)){

				commentEdit.setEnabled(false);
				// Sharing needs a logged-in user and loaded gallery details, and sends the gallery
				// id, its horizontal picture and the text "#name#comment".
				if(AccountManager.getInstance().getCurrentUser()!=null && gallery!=null){
					String msg = '#'+gallery.getGalleryName() + '#' + commentEdit.getText().toString();
					if (sinaSelected) {
						AppUtils.shareToWeibo(this, gallery.getId(), this.contentType, msg,gallery.getHorizontalPic(), WeiboPlatform.SINA_WEIBO, new SinaShareCallback2(this));
					}
					if (tengxunSelected) {
						AppUtils.shareToWeibo(this, gallery.getId(), this.contentType,msg,gallery.getHorizontalPic(),WeiboPlatform.TENCENT_WEIBO, new TencentShareCallback2(this));
					}
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			break;

			//顶
		case R.id.btn_up:
			// Up and down exclude each other: the other button is reset, then voteChoice toggles
			// between 0 and this button's value.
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
				// Authorization starts only for a logged-in user not yet authorized on this
				// platform, while the selection below toggles regardless.
				if(!weiboManager.isAuthorized(userInfo.getId(), WeiboPlatform.SINA_WEIBO)){
					weiboManager.authorize(userInfo.getId(), WeiboPlatform.SINA_WEIBO, new SinaToggleCallback(this));
				}
			}
			sinaSelected = !sinaSelected;
			if(sinaSelected){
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
					weiboManager.authorize(userInfo2.getId(), WeiboPlatform.TENCENT_WEIBO, new TencentToggleCallback(this));
				}
			}
			tengxunSelected = !tengxunSelected;
			if(tengxunSelected){
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_pressed);
			}else{
				findViewById(R.id.btn_comment_tengxun).setBackgroundResource(R.drawable.btn_tengxun_weibo_default);
			}
			break;
			//分享图库
		case R.id.btn_share:
			if(gallery!=null){
				String[] shareTo={"示例视界精彩图集分享《",gallery.getGalleryName(),"》"};
				String there_title=gallery.getGalleryName();//直接显示到分享界面
				String there_context=gallery.getDescription();//直接显示到分享界面
				UserInfo userInfo4 = AccountManager.getInstance().getCurrentUser();

				String newstr;
				// Descriptions of 35 characters or more are cut to the first 34, stripped of
				// spaces and given "...", e.g. 50 characters become at most 34 plus "..."; shorter
				// ones pass unchanged.
				if(there_context.length()>=35){
					String tempstr=there_context.substring(0, 34);
					tempstr=tempstr.replaceAll(" ", "");
					newstr=tempstr+"...";
				}else{
					newstr=there_context;
				}
				// -1 marks a share with no logged-in user.
				int user_id=-1;
				if(userInfo4!=null){
					user_id=userInfo4.getId();
				}
				ShareContent shareContent=new ShareContent(shareTo, gallery.getHorizontalPic(), user_id, gallery.getId(), this.contentType);
				Intent intent = new Intent(this,ShareActivity2.class);
				intent.putExtra("description", newstr);
				intent.putExtra("content_title", there_title);
				intent.putExtra("shareContent", shareContent);
				startActivity(intent);
			}
			break;
			//收藏
		case R.id.btn_collection:
			// A true tag removes the favorite; otherwise a favorite is added only for a logged-in
			// user. The icon changes at once, before the callback reports back.
			if(collectionButton.getTag()!=null && (Boolean)collectionButton.getTag()){
				collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
				FavoriteManager.getInstance().removeFavoriteByContent(this, this.galleryId, this.contentType, new CollectionRemoveCallback(this));
			}else{
				if(AccountManager.getInstance().getCurrentUser()!=null){
					int userId = AccountManager.getInstance().getCurrentUser().getId();
					collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
					FavoriteInfo favorite = new FavoriteInfo(this.gallery.getGalleryName(),userId,this.galleryId,this.contentType,this.gallery.getHorizontalPic());
					FavoriteManager.getInstance().addFavorite(this, favorite, new CollectionAddCallback(this));
				}
			}
			break;
		default:
			break;
		}
	}

	/*************  覆盖的函数部分    ***************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录开始时间
		startTime = new Date(System.currentTimeMillis());
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gallery);
		galleryId = getIntent().getIntExtra("id", 0);
		contentType = getIntent().getIntExtra("contentType", 6);
		fromPush=getIntent().getBooleanExtra("isPush", false);

		// 触屏
		topBar = findViewById(R.id.rl_top);
		bottomBar = findViewById(R.id.ry_bottom);
		topBar.setOnTouchListener(new BlockTouchListener(this));
		bottomBar.findViewById(R.id.il_toolbar).setOnTouchListener(new BlockTouchListener2(this));
		bottomBar.findViewById(R.id.rl_menu).setOnTouchListener(new BlockTouchListener3(this));
		// The comment box uses the btn_comment id, so it is the view that showBars and hideBars
		// show and hide.
		commentEdit = (EditText) findViewById(R.id.btn_comment);

		// 分页的图库
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageCounterListener(this));
		// Must exist before any picture-list response, because onResponse appends to it.
		pageViews = new ArrayList<View>();
		loader = new ImageLoader(this);

		pageInfoSwitcher = (TextSwitcher) findViewById(R.id.tv_pageinfo);
		pageInfoSwitcher.setFactory(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		detailView = (TextView) findViewById(R.id.tv_detail);
		Animation animationin = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation animationout = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		pageInfoSwitcher.setInAnimation(animationin);
		pageInfoSwitcher.setOutAnimation(animationout);
		loadingView = findViewById(R.id.ly_loadding);
		loadingView.setOnTouchListener(new BlockTouchListener4(this));
		
		keyboardLayout =(KeyboardLayout)findViewById(R.id.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(new KeyboardStateListener(this));

		//收藏
		collectionButton = findViewById(R.id.btn_collection);

		this.loadingView.setVisibility(View.VISIBLE);

		//请求图库信息
		HttpRequest httpRequest = new PortalQueryRequest(this);
		httpRequest.setUrl(AppUtils.buildApiUrl("/pms-service/gallery/gallery_detail"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id",this.galleryId+"");
		params.put("contentType", contentType);
		// The push flag is sent only when the activity was opened with isPush true.
		if(fromPush){
			params.put("push", "1");
		}
		httpRequest.setParams(params);
		// The gallery details go to a separate callback, not to onResponse, which handles only the
		// picture list.
		httpRequest.setCallback(new GalleryInfoCallback(this));
		this.titleView.setText(R.string.title_activity_gallery);

		//定时隐藏标题栏
		handler = new GalleryHandler(this);

		// Message 1 is sent right away, ahead of any tap.
		handler.sendEmptyMessage(1);

		bitmap = null;

		translateOutAnim = AnimationUtils.loadAnimation(this, R.anim.media_control_translate_out);
		translateInAnim = AnimationUtils.loadAnimation(this, R.anim.media_control_translate_in);
		translateTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.media_control_translate_top_out);
		translateTopInAnim = AnimationUtils.loadAnimation(this, R.anim.media_control_translate_top_in);
		// Only the bottom bar's slide-out animation gets this listener.
		translateOutAnim.setAnimationListener(new HideAnimationListener(this));

		// 是否已经被收藏
		UserInfo userInfo = AccountManager.getInstance().getCurrentUser();
		// -1 stands for no logged-in user in the favorite status lookup.
		int userId = -1;
		if(userInfo!=null){
			userId = userInfo.getId();
		}
		int status = FavoriteManager.getInstance().getFavoriteStatus(userId, this.galleryId,this.contentType);
		// Only status 1 sets the tag; any other status leaves it null, which onClick treats as not
		// favorited.
		if(status == 1){
			collectionButton.setTag(true);
			collectionButton.setBackgroundResource(R.drawable.btn_collection_pressed);
		}else if(status == 1){
			collectionButton.setTag(false);
			collectionButton.setBackgroundResource(R.drawable.btn_collection_selector);
		}
	}

	/**
	 * 创建文本显示控件
	 */
	@Override
	public View makeView() {
		// Called by the TextSwitcher through setFactory to build its text views, each top-centered
		// at 14dp.
		TextView t = new TextView(this);
		t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		return t;
	}

	/**
	 * 释放资源并提交日志
	 */
	@Override
	protected void onDestroy() {
		// Frees the bitmap's pixel memory ahead of collection when one was kept.
		if (bitmap != null) {
			bitmap.recycle();
		}
		
		if (loader != null) {
			loader.release();
		}
		// 记录结束时间
		endTime = new Date(System.currentTimeMillis());
		// 提交日志
		if (startTime != null && endTime != null) {
			// Logs the gallery id and content type with both times formatted by
			// AppUtils.dateTimeFormat; startTime is set in onCreate.
			VideoPlayLogger.logVideoPlay(galleryId, contentType, null, null,  AppUtils.dateTimeFormat.format(startTime),  AppUtils.dateTimeFormat.format(endTime));
		}
		// Called after this activity's own cleanup and logging.
		super.onDestroy();
	}
	

}
