/*
 * Runs one login, upload, download or search request on the speech base class's state machine and
 * reports the outcome to a SpeechListener. Each public a(...) overload stores the listener and its
 * own inputs, records the request type in b, then calls l(). The overridden f() moves from init to
 * start and, on start, does the single request chosen by b. Every request type except login passes
 * its bytes to onData. g() then reports onEnd.
 */
package com.iflytek.msc.f;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.msc.c.d;
import com.iflytek.msc.c.e;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

import java.io.UnsupportedEncodingException;

public final class a_2 extends d {
	private String a = "";
	/**
	 * Request type read by f(); each public overload sets it before calling l(), so the upload
	 * default only matters if none of them ran.
	 */
	private b_2 b = b_2.upload;
	private byte[] c_3 = null;
	private String d = "";
	private String e_3 = "";
	private String f = "";
	private c g = new c();
	private SpeechListener h = null;

	public a_2(Context context) {
		super(context);
	}

	public final void a(SpeechListener listener, String id) {
		this.h = listener;
		a(id);
		b = b_2.download;
		l();
	}

	public final void a(SpeechListener listener, String id, String keyword) {
		this.h = listener;
		a(id);
		b = b_2.search;
		this.a = keyword;
		l();
	}

	public final void a(SpeechListener listener, String username, String password, com.iflytek.b.b_2 method) {
		e_3 = username;
		this.f = password;
		this.h = listener;
		b = b_2.login;
		a(method);
		l();
	}

	/**
	 * Upload: data must be non-empty by the time f() runs, or f() throws SpeechError(13, 30000).
	 */
	public final void a(SpeechListener listener, String name, String id, byte[] data) {
		this.h = listener;
		a(id);
		d = name;
		c_3 = data;
		b = b_2.upload;
		l();
	}

	@Override
	protected final void f() throws SpeechError, UnsupportedEncodingException, InterruptedException {
		if (p == e.init)
			a(e.start);
		else if (p == e.start) {
			// 根据请求类型执行登录、上传、下载或查询
			byte[] result = null;
			// Login returns no bytes, so result stays null and the null check below is skipped for
			// it.
			if (b == b_2.login)
				c.a(n, e_3, f, k());
			else if (b == b_2.upload) {
				if (c_3 == null || c_3.length <= 0)
					throw new SpeechError(13, 30000);
				result = g.a(n, d, c_3, k());
			} else if (b == b_2.download)
				result = g.a(n, k());
			else if (b == b_2.search) {
				if (TextUtils.isEmpty(a))
					throw new SpeechError(13, 30000);
				result = g.a(n, k(), a);
			}
			// A null result from upload, download or search becomes SpeechError(5, 30000) instead
			// of an empty onData call.
			if (b != b_2.login) {
				if (result == null)
					throw new SpeechError(5, 30000);
				if (h != null)
					h.onData(result);
			}
			i();
		}
		super.f();
	}

	@Override
	protected final void g() {
		super.g();
		// onEnd is skipped when there is no listener or when o is set.
		if (h != null && !o)
			h.onEnd(s);
	}
}
