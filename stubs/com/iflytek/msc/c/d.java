/* Stand-in for the speech SDK's session base (obfuscated name): l() runs the subclass's step f() on a thread until i() ends it, then g(). */
package com.iflytek.msc.c;

import android.content.Context;

import com.iflytek.speech.SpeechError;

import java.io.UnsupportedEncodingException;

public abstract class d {
	protected final Context n;
	protected e p = e.init;
	protected boolean o;
	protected SpeechError s;
	private String id;

	protected d(Context context) {
		n = context;
	}

	protected void a(String id) {
		this.id = id;
	}

	protected void a(e state) {
		p = state;
	}

	protected void a(com.iflytek.b.b_2 method) {
	}

	protected String k() {
		return id;
	}

	protected void i() {
		p = e.exit;
	}

	protected void l() {
		new Thread() {
			public void run() {
				try {
					while (p != e.exit)
						f();
				} catch (SpeechError err) {
					s = err;
				} catch (Exception ex) {
					s = new SpeechError(0, 0);
				}
				g();
			}
		}.start();
	}

	protected void f() throws SpeechError, UnsupportedEncodingException, InterruptedException {
	}

	protected void g() {
	}
}
