/* Stand-in for the speech SDK's sign-in method type (obfuscated name). */
package com.iflytek.b;

public class b_2 {
}
