/*
 * Groups the weibo endpoints: topic detail, paged topic weibo lists, deleting weibos or
 * uploaded-video weibos, and saving a weibo. Every endpoint except saving goes through
 * PortalQueryRequest and a small callback. Those asynchronous methods return at once and report
 * through an AsyncCallback. saveWeibo instead runs a multipart POST on the calling thread and
 * returns the server's success flag.
 */
package com.jalnefen.pms.api;

import android.content.Context;
import android.text.TextUtils;

import com.ng.feeflag.AppUtils;
import com.ng.ui.AsyncCallback;
import com.jalnefen.pms.core.pojo.WeiboInfo;
import com.jalnefen.pms.core.pojo.WeiboTopicInfo;

import java.io.File;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.ql.util.JsonUtils;
import org.ql.util.http.HttpRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.log.Logger;
import smc.ng.request.PortalQueryRequest;

/**
 * 微博相关接口
 */

public final class WeiboApi {

	/**
	 * 查询话题的详细信息。
	 */
	public static void getTopicDetail(Context c, int topicId,
			AsyncCallback<Boolean, WeiboTopicInfo> callback) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", topicId);
		params.put("portalId", 54);
		HttpRequest request = new PortalQueryRequest(c);
		request.setName("话题的详细信息");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/topic/topic_detail"));
		request.setParams(params);
		request.execute(new TopicDetailCallback(callback));
	}

	/**
	 * 删除微博
	 */
	public static void deleteWeibo(Context c, int userId, String ids,
			AsyncCallback<Boolean, Void> callback) {
		// deleteWeibo and deleteOriginalVideo send the same ids and userId parameters by POST and
		// differ only in endpoint, request name and callback class.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		params.put("userId", userId);
		HttpRequest request = new PortalQueryRequest(c);
		request.usePost();
		request.setName("删除微博");
		request.setUrl(AppUtils.buildApiUrl("/pms-service/weibo/weibo_delete"));
		request.setParams(params);
		request.execute(new WeiboDeleteCallback(callback));
	}

	/**
	 * 获取话题的微博列表。
	 */
	public static void getTopicWeiboList(Context c, String topicName,
			String keywords, String tags, String area, int start,
			AsyncCallback<Integer, List<WeiboInfo>> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("topicName", topicName);
		params.put("start", start);
		// Page size is fixed at 18 items per request, and start comes from the caller.
		params.put("limit", 18);
		params.put("portalId", 54);
		// Each filter is sent only when non-null, so an empty string is still sent.
		if (keywords != null) {
			params.put("keywords", keywords);
		}
		if (tags != null) {
			params.put("tags", tags);
		}
		if (area != null) {
			params.put("area", area);
		}
		HttpRequest request = new PortalQueryRequest(c);
		request.setName("话题的微博列表");
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/weibo/topic_weibo_list"));
		request.setParams(params);
		request.execute(new TopicWeiboListCallback(callback));
	}

	/**
	 * 存储微博信息。此方法请在后台线程中调用。
	 * 
	 * @return true表示服务端存储成功，否则为false。
	 */
	public static boolean saveWeibo(WeiboInfo info) {
		// Declared outside the try so the finally block can shut down its connection manager on
		// every path, including exceptions.
		DefaultHttpClient http = null;
		try {
			MultipartEntity reqEntity = new MultipartEntity();

			// Each text part is a UTF-8 StringBody so non-ASCII text keeps its characters. Numbers
			// become strings by concatenation with "".
			reqEntity.addPart("userId",
					new StringBody("" + info.getUserId(), Charset
							.forName("UTF-8")));

			if (!TextUtils.isEmpty(info.getNickname())) {
				reqEntity.addPart("nickname",
						new StringBody(info.getNickname(), Charset
								.forName("UTF-8")));
			}

			reqEntity.addPart("portalId",
					new StringBody("" + info.getPortalId(), Charset
							.forName("UTF-8")));

			reqEntity.addPart("weiboContent",
					new StringBody("" + info.getWeiboContent(), Charset
							.forName("UTF-8")));

			// videoId goes out only when positive, so 0 or a negative id leaves the part out.
			if (info.getVideoId() > 0) {
				reqEntity.addPart("videoId",
						new StringBody("" + info.getVideoId(), Charset
								.forName("UTF-8")));
			}

			// The picture is attached as a picFile part only when a local path is set; FileBody
			// reads that file when the entity is written.
			if (!TextUtils.isEmpty(info.getPicPath())) {
				// 上传服务器地址的名称
				reqEntity.addPart("picFile",
						new FileBody(new File(info.getPicPath())));
			}

			HttpResponse2 resp = new HttpResponse2();
			http = new DefaultHttpClient();
			// The route planner uses the JVM default ProxySelector, so system proxy settings apply
			// to this client.
			http.setRoutePlanner(new org.apache.http.impl.conn.ProxySelectorRoutePlanner(http.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));

			HttpParams hparams = http.getParams();
			// Connect and read timeouts are 15000 ms, 15 seconds each. Socket buffers are 8192
			// bytes, and redirects are followed.
			HttpConnectionParams.setConnectionTimeout(hparams, 15000);
			HttpConnectionParams.setSoTimeout(hparams, 15000);
			HttpConnectionParams.setSocketBufferSize(hparams, 8192);
			HttpClientParams.setRedirecting(hparams, true);

			HttpPost method = new HttpPost();
			String supportUrl = AppUtils
					.buildApiUrl("/pms-service/weibo/weibo_save");
			Logger.d("t", "url=" + supportUrl + "?userId=" + info.getUserId()
					+ "&nickname=" + info.getNickname()
					+ "&portalId=54&weiboContent="
					+ info.getWeiboContent() + "&videoId=" + info.getVideoId());
			// URI.create throws IllegalArgumentException on a malformed URL, which the catch below
			// turns into false.
			method.setURI(URI.create(supportUrl));
			method.setEntity(reqEntity);
			reqEntity.consumeContent();

			HttpResponse httpResponse = http.execute(method);
			// The status is copied into an HttpResponse2 so that its isOk check decides whether
			// the body is read. Any other status skips parsing and falls through to false.
			resp.setStatusCode(httpResponse.getStatusLine().getStatusCode());
			if (resp.isOk()) {
				// UTF-8 is used only when the response declares no charset of its own.
				String result = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
				Logger.d("t", "result=" + result);
				resp.setContent(result);
				JSONObject jsonObject = JsonUtils.parseObject(resp.getContent());
				// Returns true only when the reply parses as a JSON object and its success field
				// reads true.
				return jsonObject != null
						&& JsonUtils.asBoolean(jsonObject.get("success"));
			}
		} catch (Exception e) {
			// Any exception, from building parts to network errors, is printed and ends in false.
			e.printStackTrace();
		} finally {
			if (http != null) {
				// Each call creates its own client, so shutting its connection manager down
				// releases that call's connections.
				http.getConnectionManager().shutdown();
			}
		}
		return false;
	}

	/**
	 * 删除上传视频的微博。
	 */
	public static void deleteOriginalVideo(Context c, int userId, String ids,
			AsyncCallback<Boolean, Void> callback) {

		// Sends the same ids and userId pair as deleteWeibo, but to the original-video endpoint
		// and through OriginalVideoDeleteCallback.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", ids);
		params.put("userId", userId);
		HttpRequest request = new PortalQueryRequest(c);
		request.usePost();
		request.setName("删除上传视频微博");
		request.setUrl(AppUtils
				.buildApiUrl("/pms-service/original/video_delete"));
		request.setParams(params);
		request.execute(new OriginalVideoDeleteCallback(callback));
	}
}
