/*
 * Bridges page JavaScript to the app. addToWebView registers one instance under the name
 * "SmcAndroid", and each @JavascriptInterface method becomes callable from the page. The methods
 * open the dialer, the SMS app, billing, HTTP requests and players with the context and web view
 * given at registration. The static show_openBrowser flag keeps the last choice made by the play
 * overloads that take payment options, and all instances share it.
 */
package com.ng.activity.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ng.activity.player.VideoPlayerActivity;
import com.ng.account.PlayerManager;
import com.ng.superuser.IapListener;
import com.ng.superuser.PayActivity;
import com.ng.superuser.PayHelper;

import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.log.Logger;

import smc.ng.request.PortalQueryRequest;

public class JSUtils {

	/**
	 * 本类用于JS操作的相关方法
	 */
	private final String tag="JSUtils";
	public Context activity;
	WebView webView;
	/**
	 * Written only by the two play overloads that take payment options, so it stays false until
	 * one of them runs.
	 */
	public static boolean show_openBrowser=false;
	
	/**
	 * Private, so instances come only from addToWebView, which also attaches them.
	 */
	private JSUtils(Context activity,WebView webView) {
		this.activity=activity;
		this.webView=webView;
		
	}
	
	public static  void addToWebView(Context activity,WebView webView){
		JSUtils utils=new JSUtils(activity,webView);
		Logger.info("webview","+++++++++++++++++++++++++++++");
		webView.addJavascriptInterface(utils, "SmcAndroid");
		
	}

	@JavascriptInterface
	public void runOnAndroidJavaScript() {
		// Calls the page's get4Android function with the current time in milliseconds as a quoted
		// string.
		String url = "javascript:get4Android('" + System.currentTimeMillis()+ "')";
		Logger.debug(url);
		webView.loadUrl(url);
	}

	/**
	 * 请求服务方法，回掉
	 * @param url
	 * @param callback
	 */
	@JavascriptInterface
	public void request(String url,String callback){
		Logger.debug("request!!!");
		HttpRequest request = new PortalQueryRequest(this.activity);
		request.setUrl(url);
		// The response goes to JSResultCallback together with the name of the page callback.
		request.send(new JSResultCallback(this,callback));
	}

	

	/**
	 * 拨打电话接口
	 * 
	 * @param number
	 */
	@JavascriptInterface
	public void phoneCall(String number) {
		// A null or empty number is ignored. ACTION_DIAL only opens the dialer with the number
		// filled in; it does not place the call.
		if (null == number || number.equals("")) {
			return;
		}
		
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
		activity.startActivity(intent);
	}

	/**
	 * 发送短信接口
	 * 
	 * @param to
	 *            ：接收人手机号码
	 * @param content
	 *            ：短信内容
	 */
	@JavascriptInterface
	public void sendSMS(String to, String content) {

		 // Opens the messaging app addressed to "to", with the content prefilled through the
		 // sms_body extra.
		 Intent intent =new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+to));
		 intent.putExtra("sms_body",content);
		 this.activity.startActivity(intent);
	}

	/**
	 * 发起计费点订购
	 * @param paycode 计费点
	 */
	@JavascriptInterface
	public void mmIapOrder(String paycode) throws Exception {
		Logger.info("mPaycode", paycode+"++++++++++++++++++++++++");
		String uuid = PayHelper.getInstance(activity).getUuid();
		String exData = PayHelper.exData;
		// When PayHelper has no extra data, a fixed default suffix is used. The order data is the
		// uuid followed directly by the suffix.
		if (exData == null) {
			exData = "#-1#-1";
		}
		Log.i("exData", exData);
		String orderData = uuid + exData;
		// Places a one-unit order for the pay code and logs the order id that order returns.
		Logger.info("orderId", PayActivity.purchase.order(activity, paycode, 1, orderData, false, new IapListener(activity)));
		Logger.info("exDatas", orderData);
	}

	
	/**
	 * 获取App版本
	 * 
	 * @return 成功返回版本号，失败返回1.0
	 */
	@JavascriptInterface
	public String getAppVersion() {
		String version = "";
		try {
			PackageManager manager = activity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					activity.getPackageName(), 0);
			version = info.versionName;

		} catch (Exception e) {
		}
		// A failed package lookup or an empty versionName both yield "1.0".
		if (TextUtils.isEmpty(version)) {
			version = "1.0";
		}
		return version;
	}

	/**
	 * 播放点播内容
	 * @param contentType
	 * @param contentId
	 * @param feeflag
	 */
	@JavascriptInterface
	public void play(int contentType,int contentId,int feeflag){
		Logger.info("JSUtils","play(int contentType,int contentId,int feeFlag)!!!");
		PlayerManager.openContent(this.activity, contentType, contentId, feeflag);
	}
	/**
	 * 播放栏目内容
	 * @param id 栏目id
	 * @param isSingle
	 */
	@JavascriptInterface
	public void playSection(int id,boolean isSingle){
		Logger.info("JSUtils","playSection(int id,boolean parent)");
		PlayerManager.openSection(activity, id, isSingle);
	}
	/**
	 * 播放直播内容
	 * @param id
	 * @param contentType
	 * @param feeFlag
	 */
	@JavascriptInterface
	public void playBroadcastHorizontal(int id,int contentType,int feeFlag){
		Logger.info("JSUtils","playBroadcastHorizontal(int id,int contentType,int feeFlag)");
		Context context=this.activity;
		Intent intent=new Intent(context,com.ng.activity.player.BroadcastActivity.class);
		intent.putExtra("videoId",id);
		intent.putExtra("contentType", contentType);
		intent.putExtra("screenOrientation",2);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}
	
	/**
	 * 游戏接口，目前仅记录日志
	 * @param id
	 */
	@JavascriptInterface
	public void playGame(int id){
		// Only logs the call; no game is started.
		Logger.info("JSUtils","playGame(int id)");
	}
	
	@JavascriptInterface
	public void playSimpleVideo(String title,String url,int id,int contentType,int feeFlag){
		Logger.info("JSUtils","playSimpleVideo(String title,String url,int contentId,int contentTyep,int feeFlag)!!!");
		PlayerManager.openVideo(this.activity, title, url, id, contentType,feeFlag);
	}
	
	/**
	 * 播放普通视频内容
	 * @param title
	 * @param playUrl
	 * @param replayFlag
	 * @param id
	 * @param contentType
	 * @param feeFlag
	 */
	@JavascriptInterface
	public void playSimpleVideo(String title,String playUrl,boolean replayFlag,int id,int contentType,int feeFlag){
		Logger.info("JSUtils","playSimpleVideo(String title,String url,boolean replay,int contentId,int contentType,int feeFlag)");
		Context context=this.activity;
		Intent intent=new Intent(context,VideoPlayerActivity.class);
		intent.putExtra("videoId", id);
		intent.putExtra("contentType",contentType);
		intent.putExtra("title",title);
		intent.putExtra("url",playUrl);
		intent.putExtra("replay",replayFlag);
		intent.putExtra("feeFlag", feeFlag);
		context.startActivity(intent);
	}
	
	 /**
     * 兼容新的接口
     * @param contentType
     * @param contentId
     * @param feeFlag
     * @param metadata JSON格式的附加参数
     */
   @JavascriptInterface
   public void play(int contentType,int contentId,int feeFlag,String metadata){
	  // This local hides the static field until the end of the method, so the player is opened
	  // before the shared flag changes.
	  boolean show_openBrowser=false;
	  JSONObject json= JsonUtils.parseObject(metadata);
	  Logger.debug(tag, feeFlag+"******************");
	  //feeFlag
	  String sFeeFlag=JsonUtils.getString(json.get("feeflag"), null);
	  if(sFeeFlag!=null && !sFeeFlag.equals("")){
		  feeFlag=Integer.valueOf(sFeeFlag);  
	  }
	  
	  // Missing perpay and check_day default to "4103" and "3".
	  String perpay=JsonUtils.getString(json.get("perpay"), "4103");
	  String check_day=JsonUtils.getString(json.get("check_day"), "3");
	  //show_downloadBtn
	  int nodownload=JsonUtils.getInt(json.get("nodownload"), 0);
	  // Only nodownload 1 hides the open-in-browser option. Any other value, including a missing
	  // key read as 0, shows it.
	  if(1==nodownload){
		  show_openBrowser=false;
	  }else{
		  show_openBrowser=true;
	  }
	  //orderUrl
	  String orderUrl=JsonUtils.getStringValue(json.get("orderUrl"));
	  
	  Logger.info("JSUtils","play(int contentType,int contentId,int feeFlag,int perpay,int check_day,boolean show_downloadBtn,boolean show_openBrowser,String orderUrl)!!!");
	  PlayerManager.openContentWithOrderUrl(this.activity, contentType, contentId, feeFlag, perpay,check_day, show_openBrowser, orderUrl);
	  JSUtils.show_openBrowser=show_openBrowser;
	  Logger.info("JSUtils",show_openBrowser+",orderUrl:"+orderUrl+",perpay:"+perpay+",check_day:"+check_day+",feeFlag:"+feeFlag+metadata+",contentId:"+contentId);
     
   }

   /**
    * 兼容新的接口
    * @param contentType
    * @param contentId
    * @param feeflag
    * @param perpay
    * @param check_day
    * @param show_openBrowser
    */
   @JavascriptInterface
   public void play(int contentType,int contentId,int feeflag,int perpay,int check_day,boolean show_openBrowser){
		Logger.info("JSUtils","play(int contentType,int contentId,int feeFlag,int perpay,int check_day,boolean show_downloadBtn,boolean show_openBrowser,String orderUrl)!!!");
		// Receives perpay and check_day as ints and converts them to strings, matching the string
		// form the metadata overload passes.
		PlayerManager.openContentWithPay(this.activity, contentType, contentId, feeflag, String.valueOf(perpay), String.valueOf(check_day),show_openBrowser);
		JSUtils.show_openBrowser=show_openBrowser;
		Logger.info("JSUtils",show_openBrowser+"********************");
	}
   
   
}
