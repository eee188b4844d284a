/*
 * Decodes an image from a content URI into a bitmap shrunk by a power-of-two sample factor aimed
 * at a 500 by 500 target. A first pass reads only the dimensions, then the stream is rewound or
 * reopened for the real decode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.meituan.android.privacy.interfaces.ContentResolverProxy;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * Doubles the factor while both half-dimensions divided by it stay above the request. For
     * 2000x1500 against 500x500 the halves are 1000 and 750, both above 500 at factor 1, so it
     * becomes 2; at 2 the height half is 375, so 2 is returned and the decode is 1000x750.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight &&
                    (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap loadSampledBitmap(ContentResolverProxy privacyContext, Uri uri) throws IOException {
        InputStream stream = new BufferedInputStream(privacyContext.openInputStream(uri));
        // The read limit is only the bytes available now, so if the bounds pass reads further,
        // reset fails and the catch reopens the URI.
        stream.mark(stream.available());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        try {
            stream.reset();
        } catch (Throwable e) {
            // the stream could not be rewound, so open it again
            stream.close();
            stream = new BufferedInputStream(privacyContext.openInputStream(uri));
        }
        options.inSampleSize = calculateInSampleSize(options, 500, 500);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        return bitmap;
    }
}
