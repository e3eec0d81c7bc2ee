/* Stand-in for the speech SDK's recognizer dialog (obfuscated name): voice input is a device; this one shows an empty dialog and hears nothing. */
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.speech.SpeechConfig.RATE;

public class b_2 extends Dialog {
	public b_2(Context context, String params) {
		super(context);
	}

	public void a(c listener) {
	}

	public void a(String engine, String params) {
	}

	public void a(RATE rate) {
	}
}
