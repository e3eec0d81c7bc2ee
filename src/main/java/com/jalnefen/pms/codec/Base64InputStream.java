/*
 * Wraps an input stream and yields the Base64 encoded form of its bytes, one byte per read call.
 * When the internal buffer is empty, read pulls up to three bytes from the wrapped stream, encodes
 * them with Base64.encode3to4 into a four-byte buffer, and hands those bytes out until the buffer
 * is used up. The array read simply loops over the single-byte read, so both methods share the
 * same buffer state. The constructor fixes the mode to encoding with options 1.
 */
package com.jalnefen.pms.codec;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Base64InputStream extends FilterInputStream {

    private boolean encoding;
    private boolean breakLines;
    /**
     * Lookup table from Base64, consulted only by the decoding branch.
     */
    private byte[] decodeTable;
    private int lineLength;
    private int options;
    /**
     * Holds the current encoded or decoded group. Its size is chunkSize.
     */
    private byte[] buffer;
    private int bufferLength;
    /**
     * -1 means the buffer is empty and the next read must refill it. Otherwise it is the index of
     * the next byte to return.
     */
    private int bufferPos;
    /**
     * 4 when encoding. When bufferPos reaches it, the buffer is marked empty again.
     */
    private int chunkSize;

    public Base64InputStream(final InputStream in) {
        super(in);

        // Always encodes, without line breaks.
        options = 1;
        breakLines = false;
        encoding = true;
        chunkSize = encoding ? 4 : 3;
        buffer = new byte[chunkSize];
        bufferPos = -1;
        lineLength = 0;
        decodeTable = Base64.getDecodeTable();
    }

    @Override
    public int read() throws IOException {
        if (bufferPos < 0) {
            if (encoding) {
                final byte[] b3 = new byte[3];
                int numBinaryBytes = 0;
                // Stops at the first end of stream, so the last group can hold 1 or 2 bytes. For
                // example, a 5-byte input is read as groups of 3 and 2 and comes out as 8 encoded
                // bytes.
                for (int i = 0; i < 3; i++) {
                    final int b = in.read();
                    if (b >= 0) {
                        b3[i] = (byte)b;
                        numBinaryBytes++;
                    } else {
                        break;
                    }
                }
                if (numBinaryBytes > 0) {
                    Base64.encode3to4(b3, numBinaryBytes, buffer, options);
                    bufferPos = 0;
                    // bufferLength is 4 for every encoded group, including a short final one,
                    // because encode3to4 is told how many of the three input bytes are real.
                    bufferLength = 4;
                } else {
                    return -1;
                }
            } else {
                final byte[] b4 = new byte[4];
                int i;
                for (i = 0; i < 4; i++) {
                    int b;
                    do {
                        b = in.read();
                    } while (b >= 0 && decodeTable[b & 127] <= -5);
                    if (b >= 0) {
                        b4[i] = ((byte)b);
                    } else {
                        break;
                    }
                }
                if (i == 4) {
                    bufferLength = Base64.decode4to3(b4, buffer, options);
                    bufferPos = 0;
                } else if (i == 0) {
                    return -1;
                } else {
                    throw new IOException("Improperly padded Base64 input.");
                }
            }
        }

        // Guards the state after the refill step. bufferPos must be 0 or more before any byte is
        // taken.
        if (bufferPos < 0) {
            throw new IOException("Error in Base64 code reading stream.");
        }

        if (bufferPos < bufferLength) {
            // The newline is returned without moving bufferPos, so the pending encoded byte is
            // still returned by the next call. This only happens when breakLines is set and 76
            // bytes have been emitted.
            if (encoding && breakLines && lineLength >= 76) {
                lineLength = 0;
                return '\n';
            } else {
                lineLength++;
                final int b = buffer[bufferPos++];
                // Once all four bytes of the group have been returned, the buffer is marked empty
                // and the next call reads from the wrapped stream.
                if (bufferPos >= chunkSize) {
                    bufferPos = -1;
                }
                // Masking maps negative byte values to 128–255, so a data byte is never mistaken
                // for the -1 end marker.
                return b & 255;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int read(final byte[] dest, final int off, final int len) throws IOException {
        // Returns -1 only if the first byte is already at end of stream. Otherwise it returns how
        // many bytes were stored, which may be less than len.
        int i;
        int b;
        for (i = 0; i < len; i++) {
            b = read();
            if (b >= 0) {
                dest[off + i] = (byte)b;
            } else if (i == 0) {
                return -1;
            } else {
                break;
            }
        }
        return i;
    }
}
