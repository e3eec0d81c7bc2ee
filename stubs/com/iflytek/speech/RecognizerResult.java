/* Stand-in for the speech SDK's recognition result: the text heard. */
package com.iflytek.speech;

public class RecognizerResult {
	public String text;
}
