/* Stand-in for the microblog SDK's sign-in error (obfuscated name). */
package com.weibo.sdk.android;

public class i extends Exception {
}
