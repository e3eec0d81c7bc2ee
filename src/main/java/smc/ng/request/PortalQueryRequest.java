/*
 * Query request that builds its query string from the given parameters. Each non-null value is
 * URL-encoded with the inherited encoding, and null values are logged and skipped. portalId=54 is
 * appended when the text lacks portalId, and the final & is trimmed. execute only delegates to the
 * superclass.
 */
package smc.ng.request;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.core.http.QueryRequest;
import org.ql.util.log.Logger;

/**
 * 门户请求
 * 
 */
public class PortalQueryRequest extends QueryRequest{

	
	private final String logTag = PortalQueryRequest.class.getSimpleName();


	public PortalQueryRequest(Context context) {
		super(context);
	}

	@Override
	public final void execute(HttpResponse2 response,
			HttpResponseCallback callback) {
		super.execute(response, callback);
	}

	/**
	 * Example with UTF-8 as the encoding: {q=a b} gives q=a+b&portalId=54, since URLEncoder turns
	 * a space into a plus sign. Keys are not encoded.
	 */
	@Override
	protected final String buildQueryString(Map<String, ? extends Object> params) throws UnsupportedEncodingException {
		String uri = "";
		if (params != null && !params.isEmpty()) {
			String key;
			Object value;

			for (String str1 : params.keySet()) {
				key = str1;
				value = params.get(key);

				Logger.log(logTag, getLogPrefix()
						+ "key=value : " + key + "=" + value);
				
				if (value != null) {
					uri += key + "="+ URLEncoder.encode(value.toString(), encoding)  + "&";
				} else {
					Logger.log(logTag, getLogPrefix() + "value=null");
				}
			}
		}

		if (uri.indexOf("portalId") == -1) {
			uri += "portalId=54&";
		}

		if (!TextUtils.isEmpty(uri)) {
			String _temp_uri_subfix = uri.substring(uri.length() - 1, uri.length());
			if(_temp_uri_subfix.equals("&")){
				uri = uri.substring(0, uri.length() - 1); //将尾部的&去除
			}
		}

		Logger.log(logTag, getLogPrefix() + "实体重置后 : "+ uri);
		return uri;
	}
	
}
