/*
 * Shares content to WeChat through its SDK. The constructor registers the app key read from
 * resources. isInstalled and supportsTimeline let callers check the client before sharing. share
 * builds either a plain-text message or a webpage message and passes it to sendReq.
 */
package smc.ng.weixin.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import smc.ng.dxtv.hq.R;

public final class WeixinShare {
	private Context context;
	private IWXAPI api;

	public WeixinShare(Context target) {
		this.context = target;
		String appkey = target.getResources().getString(R.string.weixin_appkey);
		// The same key is used to create the API object and to register the app.
		api = WXAPIFactory.createWXAPI(target, appkey, true);
		api.registerApp(appkey);
	}

	public final boolean isInstalled() {
		boolean installed = api.isWXAppInstalled();
		if (!installed) {
			Toast.makeText(context, "你还没安装微信呢！", Toast.LENGTH_LONG).show();
		}
		return installed;
	}

	public final boolean share(final String title, final String description, final String url, final Bitmap image, final boolean timeline) {
	//	分享
		boolean succeed = false;
		// A missing title or url falls back to a text message that carries only description. On
		// this path image is ignored.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {//	无标题或链接
		//	分享文本
			WXTextObject obj = new WXTextObject();
			obj.text = description;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = obj;
			msg.description = description;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			if (timeline) {
				req.scene = 1;//	分享到朋友圈
			}
			// The tag is "smc_ng_" plus the millisecond clock, so a share at time 1000 gets
			// smc_ng_1000.
			req.transaction = "smc_ng_" + String.valueOf(System.currentTimeMillis());
			req.message = msg;
			succeed = api.sendReq(req);
		} else {
		//	分享链接
			WXWebpageObject obj = new WXWebpageObject();
			obj.webpageUrl = url.trim();
			WXMediaMessage msg = new WXMediaMessage(obj);
			msg.title = title;
			msg.description = description;
			if (null != image) {
				msg.thumbData = ThumbnailCompressor.cropToPng(image);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			if (timeline) {
			//	只转标题
				req.scene = 1;//	分享到朋友圈
				// On the timeline, description replaces the title.
				msg.title = description;
			}
			req.transaction = "smc_ng_" + String.valueOf(System.currentTimeMillis());
			req.message = msg;
			succeed = api.sendReq(req);
		}

		return succeed;
	}

	public final boolean supportsTimeline() {
		// Compares the API level reported by the client with a fixed threshold.
		return api.getWXAppSupportAPI() >= 553779201;
	}
}
