/* Stand-in for the speech SDK's data session listener: data received, session ended (null error on success). */
package com.iflytek.speech;

public interface SpeechListener {
	void onData(byte[] data);

	void onEnd(SpeechError error);
}
