/*
 * Shows a topic page in a pull-to-refresh web view. onCreate sets up the view and client, then
 * sends a topic detail request. onResponse reads the page's HTML path from the returned TopicInfo
 * into url2 and loads it. The title-bar buttons go back through web history, reload, or ask for
 * confirmation before opening an outside browser. Time on screen is logged on destroy in the same
 * way as the article screen.
 */
package com.ng.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ng.feeflag.AppUtils;
import com.jalnefen.pms.api.VideoPlayLogger;
import com.jalnefen.pms.core.pojo.TopicInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ql.app.alert.CustomAlertDialog;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;
import org.ql.views.pulltorefreshview.PullToRefreshWebView;

import smc.ng.dxtv.hq.R;
import smc.ng.request.PortalQueryRequest;

public class TopicActivity extends BaseWebBrowserActivity implements HttpResponseCallback {
	private TopicInfo topic;
	private int contentType;
	private int id;
	
	private Date startTime, endTime;
	
	private boolean isPush = false;  //推送标志
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	
	private TextView titleView;
	String url2;
	PullToRefreshWebView refreshView;
	final void updateRefreshTime() {
		long now = System.currentTimeMillis();
		String label = 0L == now ? "" : dateFormat.format(new Date(now));
		refreshView.setLastUpdatedLabel(label);
	}
	
	@Override
	public final void onResponse(HttpResponse2 result) {
		if (result.getData() != null) {
			topic = AppUtils.getGson().fromJson(result.getJson(), TopicInfo.class);

			// Runs only when the response has data; the web view then loads the address the topic
			// points to.
			this.url2 = topic.getHtmlPath();
			Logger.info(tag, "url="+url2);
			webView.loadUrl(url2);
		}
	}
	
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			// Back goes one page back while history exists; otherwise the screen closes.
			if (webView != null && webView.canGoBack())
				webView.goBack();
			else
				finish();
			break;
		case R.id.btn_title_right:
			webView.reload();
			break;
		case R.id.btn_title_openBrowser:
			// Opening in a browser waits for confirmation. The positive button runs
			// TopicOpenUrlListener.
			CustomAlertDialog dialog=new CustomAlertDialog(this);
			dialog.create();
			dialog.setTitle("温馨提示");
			dialog.setMessage("确定用浏览器打开网页吗？");
			dialog.setPositiveButton("确定", new TopicOpenUrlListener(this));
			dialog.setNegativeButton("取消", new EmptyDialogClickListener(this));
			dialog.show();
			
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTime = new Date(System.currentTimeMillis());
		
		applyFeatures(new int[] { -1 });
		setContentView(R.layout.activity_browser);
		
		this.id = getIntent().getIntExtra("id", 0);
		contentType = getIntent().getIntExtra("contentType", 0);
		
		isPush = getIntent().getBooleanExtra("isPush",false);
		
		// Must be found before setTitle below, since setTitle writes to it.
		titleView=(TextView)findViewById(R.id.tv_title);
		
		
		refreshView=(PullToRefreshWebView) findViewById(R.id.pull_to_load_webView);
		refreshView.setOnRefreshListener(new TopicRefreshListener(this));
		webView = refreshView.getRefreshableView();
		initWebView();
		webView.setWebViewClient(new TopicWebViewClient(this));
		webView.loadUrl(url2);
		updateRefreshTime();
		
		webDisabled=true;
		loadingActive=false;
		// Clears both the window title and the bar text until the page supplies one.
		setTitle("");
		
		
		HttpRequest request = new PortalQueryRequest(this);
		request.setUrl(AppUtils.buildApiUrl("/pms-service/topic/topic_detail"));
		Map<String, Object> params = new HashMap<String, Object>();
		// The id is sent as a string and the type as a number. Push launches add push=1.
		params.put("id", id + "");
		params.put("contentType", contentType);
		if (isPush) {  //推送参数
			params.put("push", "1");
		}
		request.setParams(params);
		request.send(this);
	}
	
	@Override
	 public void onDestroy() {
		endTime = new Date(System.currentTimeMillis());
		if (startTime != null && endTime != null) {
			// Reports this topic's id and type with the formatted start and end times.
			VideoPlayLogger.logVideoPlay(id, contentType, null, null, AppUtils.dateTimeFormat.format(startTime), AppUtils.dateTimeFormat.format(endTime));
		}
		super.onDestroy();
	}

	 @Override 
	  public void setTitle(CharSequence title) {
	        super.setTitle(title);
	        titleView.setText(title);
	    }
	
}
