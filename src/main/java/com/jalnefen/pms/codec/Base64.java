package com.jalnefen.pms.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding). The options argument is kept for the
 * stream's calls and not used.
 */
public final class Base64 {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    /**
     * Symbol values 0-63; -1 for '=', -5 for white space, -9 for anything else.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        Arrays.fill(DECODE_TABLE, (byte) -9);
        DECODE_TABLE[' '] = DECODE_TABLE['\t'] = DECODE_TABLE['\n'] = DECODE_TABLE['\r'] = -5;
        DECODE_TABLE['='] = -1;
        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    static byte[] getDecodeTable() {
        return DECODE_TABLE;
    }

    /**
     * Writes the four symbols of the first numSigBytes (1-3) bytes of src into dest.
     */
    static void encode3to4(final byte[] src, final int numSigBytes, final byte[] dest, final int options) {
        final int n = (src[0] & 255) << 16 | (numSigBytes > 1 ? (src[1] & 255) << 8 : 0)
                | (numSigBytes > 2 ? src[2] & 255 : 0);
        for (int i = 0; i < 4; i++) {
            dest[i] = i <= numSigBytes ? ALPHABET[(n >>> (18 - 6 * i)) & 63] : (byte) '=';
        }
    }

    /**
     * Decodes four symbols of src into dest and returns the number of bytes written (1-3).
     */
    static int decode4to3(final byte[] src, final byte[] dest, final int options) throws IOException {
        int n = 0;
        int count = 0;
        for (int i = 0; i < 4; i++) {
            final byte v = DECODE_TABLE[src[i] & 127];
            if (v < 0 && (v != -1 || i < 2)) {
                throw new IOException("Bad Base64 input.");
            }
            if (v >= 0 && count == i) {
                n |= v << (18 - 6 * i);
                count++;
            }
        }
        for (int i = 0; i < count - 1; i++) {
            dest[i] = (byte) (n >>> (16 - 8 * i));
        }
        return count - 1;
    }

    public static String encode(final byte[] data) {
        final byte[] out = new byte[(data.length + 2) / 3 * 4];
        final byte[] b3 = new byte[3];
        final byte[] b4 = new byte[4];
        for (int i = 0; i < data.length; i += 3) {
            final int len = Math.min(3, data.length - i);
            System.arraycopy(data, i, b3, 0, len);
            encode3to4(b3, len, b4, 0);
            System.arraycopy(b4, 0, out, i / 3 * 4, 4);
        }
        return new String(out);
    }

    /**
     * Decodes Base64 text, skipping white space.
     *
     * @throws IOException on a symbol outside the alphabet or a short last group
     */
    public static byte[] decode(final String text) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] b4 = new byte[4];
        final byte[] b3 = new byte[3];
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c < 128 && DECODE_TABLE[c] == -5) {
                continue;
            }
            b4[n++] = (byte) (c < 128 ? c : '?');
            if (n == 4) {
                out.write(b3, 0, decode4to3(b4, b3, 0));
                n = 0;
            }
        }
        if (n != 0) {
            throw new IOException("Improperly padded Base64 input.");
        }
        return out.toByteArray();
    }
}
