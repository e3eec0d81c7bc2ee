package com.jalnefen.pms.util;

import com.jalnefen.pms.codec.Base64InputStream;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file as Base64 text, for uploads that carry a file in a form field.
 */
public final class FileEncoder {

    public static String encodeFile(final String path) throws IOException {
        final InputStream in = new Base64InputStream(new FileInputStream(path));
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("US-ASCII");
        } finally {
            in.close();
        }
    }
}
