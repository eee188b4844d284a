/*
 * Contract for decoding a bitmap from a stream at a requested size.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface BitmapDecoder {

    Bitmap decode(InputStream source, int outWidth, int outHeight);

}
