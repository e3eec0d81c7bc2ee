/* Stand-in for the speech SDK's session states (obfuscated name). */
package com.iflytek.msc.c;

public enum e {
	init, start, exit
}
