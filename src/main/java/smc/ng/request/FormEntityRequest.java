/*
 * Request that sends its parameters either as a URL-encoded form body or as a query string,
 * logging each pair. Both paths skip null values and add portalId=54 when no portalId is present.
 * getHttpEntity reads the inherited requestParams and encoding, while buildQueryString works on
 * the map it is given.
 */
package smc.ng.request;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.ql.core.http.EntityRequest;
import org.ql.util.http.HttpResponse2;
import org.ql.util.http.HttpResponseCallback;
import org.ql.util.log.Logger;

/**
 * 使用UrlEncodedFormEntity 的请求
 * 
 *
 */
public class FormEntityRequest extends EntityRequest {

	public FormEntityRequest(Context context) {
		super(context);
	}
	
	
	private final String logTag = FormEntityRequest.class.getSimpleName();
	

	@Override
	protected final HttpEntity getHttpEntity() {
		
		Logger.log(logTag, getLogPrefix() + "getHttpEntity ====> ");
		
		HttpEntity httpEntity = null;
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
	
		// Records whether the caller supplied portalId, so that the default is not added a second
		// time.
		boolean isUsePormalId = false; //是否已上传过门户ID

		if (requestParams != null && !requestParams.isEmpty()) {
			String key;
			Object value;

			for (String str1 : requestParams.keySet()) {
				
				key = str1;
				value = requestParams.get(key);

				Logger.log(logTag, getLogPrefix()
						+ "key=value : " + key + "=" + value);
				
				if ("portalId".equals(key)) {
					isUsePormalId = true;
				}
				
				"token".equals(key);
				// A null value is logged and left out rather than sent as an empty string.
				if (value != null) {
					list.add(new BasicNameValuePair(key, value.toString()));
				} else {
					Logger.log(logTag, getLogPrefix() + "value=null");
				}
			}
		}

		// For example, params {a=1} give the body a=1&portalId=54, because the default pair is
		// appended after the caller's pairs.
		if (!isUsePormalId) {
			list.add(new BasicNameValuePair("portalId", "54"));
		}

		try {
			// If the encoding is unsupported, the exception is swallowed and the method returns
			// null.
			httpEntity = new UrlEncodedFormEntity(list, encoding);
		} catch (UnsupportedEncodingException ex) {
		}
		return httpEntity;
	}
	
	
	@Override
	public final void execute(HttpResponse2 response,
			HttpResponseCallback callback) {
		super.execute(response, callback);
	}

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
					// Only the value is URL-encoded; the key is appended as it stands.
					uri += key + "="+ URLEncoder.encode(value.toString(), encoding)  + "&";
				} else {
					Logger.log(logTag, getLogPrefix() + "value=null");
				}
			}
		}

		// This is a substring test on the whole text, so any key or value containing portalId also
		// stops the default from being added.
		if (uri.indexOf("portalId") == -1) {
			uri += "portalId=54&";
		}

		// Removes the single trailing &, so a=1&portalId=54& becomes a=1&portalId=54. By this
		// point uri is never empty, because the default always adds text when portalId is missing.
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
