/*
 * Decodes bitmaps from encrypted input. Each stream is first passed through CryptoProxy
 * decryption, then the resulting stream goes to a StreamBitmapDecoder with the requested width and
 * height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.xm.integration.crypto.CryptoProxy;

import java.io.InputStream;

public class CryptoBitmapDecoder implements BitmapDecoder {
    private StreamBitmapDecoder decoder;

    public CryptoBitmapDecoder(Context context) {
        decoder = new StreamBitmapDecoder(context.getApplicationContext());
    }

    @Override
    public Bitmap decode(InputStream source, int reqWidth, int reqHeight) {
        InputStream decryptedStream = CryptoProxy.getInstance().decrypt(source, 1);
        return decoder.decode(decryptedStream, reqWidth, reqHeight);
    }
}
