package com.meituan.android.base.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 图片格式为 ARGB_8888
     *
     * @param text   文本
     * @param format 具体为 com.google.zxing.BarcodeFormat 中定义的各种类型
     * @param width  宽
     * @param height 高
     * @return 编码失败时返回 null
     */
    public static Bitmap createQrBitmap(String text, BarcodeFormat format, int width, int height) {

        // create the QR code writer
        MultiFormatWriter writer = new MultiFormatWriter();
        // set some optional hints
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII text be encoded. Margin 1 keeps a one-module quiet zone. Level H
        // recovers about 30% of damaged codewords, at the cost of a denser code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // encode the string into a matrix of pixels
        BitMatrix bm = null;
        try {
            bm = writer.encode(text, format, width, height, hints);
        } catch (WriterException e) {
            // 编码失败，下面返回 null
        }
        if (bm == null) {
            return null;
        }

        int w = bm.getWidth(), h = bm.getHeight();
        // Unset entries stay 0, which is fully transparent, so only dark modules are painted and
        // the background shows through.
        int[] pixels = new int[w * h];
        // convert matrix to pixels
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (bm.get(x, y))
                    pixels[y * w + x] = 0XFF000000;
            }
        }

        // The bitmap takes the matrix's size, not the width and height passed in.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

        return bitmap;
    }
}
