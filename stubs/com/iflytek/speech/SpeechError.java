/* Stand-in for the speech SDK's error: an error code and a sub-code. */
package com.iflytek.speech;

public class SpeechError extends Exception {
	public SpeechError(int code, int subCode) {
		super(code + ":" + subCode);
	}
}
