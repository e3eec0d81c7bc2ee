/* Stand-in for the feedback SDK's reply notice style (obfuscated name). */
package com.umeng.fb;

public enum a_2 {
	AlertDialog
}
