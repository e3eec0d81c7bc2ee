/* Stand-in for the speech SDK's recognizer dialog listener (obfuscated name): results, then the end (null error on success). */
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface c {
	void a(ArrayList<RecognizerResult> results);

	void a(SpeechError error);
}
