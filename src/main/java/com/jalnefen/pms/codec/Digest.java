/*
 * Computes the MD5 digest of a byte array and returns it as 32 lower-case hex digits, two for each
 * of the 16 digest bytes, high nibble first.
 */
package com.jalnefen.pms.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public final class Digest {

    public static String encode(final byte[] data) {
        try {
            final StringBuilder hex = new StringBuilder();
            for (final byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // The & 15 after the shift drops sign extension, so the byte -1 gives "ff" and not
                // a negative digit.
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return hex.toString();
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(final byte[] data) {
        return encode(data);
    }
}
