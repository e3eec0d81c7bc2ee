/* Stand-in for the speech SDK's data session kinds (obfuscated name). */
package com.iflytek.msc.f;

enum b_2 {
	upload, download, search, login
}
