/*
 * Plugs into the image library's decoder interface and runs every incoming stream through
 * CryptoProxy before the library's own decoder turns it into a bitmap. The inner decoder is built
 * once from the application context and reused for each decode.
 */
package com.sankuai.xm.integration.picassov1;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.xm.integration.crypto.CryptoProxy;
import com.squareup.picasso.c;

import java.io.InputStream;

public class DecryptingBitmapDecoder implements c {

    private com.squareup.picasso.bitmap.c bitmapDecoder;

    public DecryptingBitmapDecoder(Context context) {
        this.bitmapDecoder = new com.squareup.picasso.bitmap.c(context.getApplicationContext());
    }

    @Override
    public Bitmap a(InputStream stream, int reqWidth, int reqHeight) {
        InputStream decryptStream = CryptoProxy.getInstance()
                .wrapStream(stream, 1);
        return bitmapDecoder.a(decryptStream, reqWidth, reqHeight);
    }
}
