/*
 * Static helpers that decode a Base64 string to text, and hash a string with Digest and then
 * Base64-encode the hash.
 */
package com.jalnefen.pms.codec;

import android.text.TextUtils;

import java.io.IOException;

/**
 * Base64加解密静态方法.
 *
 */
public final class Base64Strings {

    /**
     * Base64解密.
     *
     * @param val 被解密的字符串
     * @return 解密后的字符串，出错时为null
     */
    public static String decodeString(final String val) {
        String retval = null;
        final byte[] out;
        try {
            out = Base64.decode(val);
            // The bytes are turned into text with the platform default charset.
            retval = new String(out);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * 先经Digest处理，再做Base64编码.
     *
     * @param value 要编码的字符串
     * @return 编码后的字符串，输入为空时为空串
     */
    public static String encodeString(final String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // The value is not encoded directly. Its bytes are hashed by Digest.hash first, and the
        // bytes of that result are what get Base64 encoded.
        return Base64.encode(Digest.hash(value.getBytes()).getBytes());
    }

}
