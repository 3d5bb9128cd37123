/*
 * Stand-in for zxing-lite's CodeUtils (com.king.zxing.util), which no registry here serves: the
 * call that the app makes, on com.google.zxing:core's QR encoder.
 */
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    /**
     * The content as a black and white QR code, heightPix a side, with the logo (if any) drawn in
     * the middle fifth; null when the content can't be encoded.
     */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[heightPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < heightPix; x++) {
                pixels[y * heightPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, heightPix, heightPix, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int side = heightPix / 5;
            int start = (heightPix - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + side, start + side), null);
        }
        return bitmap;
    }
}
