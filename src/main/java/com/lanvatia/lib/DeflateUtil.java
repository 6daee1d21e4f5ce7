/*
 * Compresses a byte array with java.util.zip.Deflater, drains the output in 8 KB chunks and
 * records the compressed size in a static field.
 */
package com.lanvatia.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflateUtil {
    /**
     * Size of the output from the most recent call; it is shared by all callers.
     */
    public static int compressedLength;

    public static byte[] deflate(byte[] data) throws IOException {
        // Null or empty input returns null, not an empty array.
        if (data == null || data.length <= 0) {
            return null;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buffer = new byte[8192];
        compressedLength = 0;
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            // Because finish() was called before the loop, deflate keeps producing output until
            // all input is flushed and finished() turns true.
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                compressedLength += count;
                stream.write(buffer, 0, count);
            }
            deflater.end();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return stream.toByteArray();
    }
}
