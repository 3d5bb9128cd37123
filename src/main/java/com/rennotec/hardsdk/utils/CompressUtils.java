/*
 * Compresses a whole byte array in one call with java.util.zip.Deflater at its default settings,
 * giving a zlib stream with header and checksum.
 */
package com.rennotec.hardsdk.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 图片升级时每包数据的压缩(zlib)
 */
public class CompressUtils {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Each deflate call fills at most 1024 bytes, so the loop keeps draining until finished()
        // reports that all input given before finish() has been written out.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end() frees the deflater's native memory at once instead of waiting for garbage
        // collection.
        deflater.end();
        return out.toByteArray();
    }
}
