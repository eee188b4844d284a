// Stand-in for the image source of a renamed fork of the subsampling scale image view (package
// "subscaleview", not served here): where the view takes its image from, a Uri, a Bitmap or a
// drawable resource.
package subscaleview;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageSource {

    final Uri uri;
    final Bitmap bitmap;
    final int resource;

    private ImageSource(Uri uri, Bitmap bitmap, int resource) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.resource = resource;
    }

    /**
     * An image read from a file or content Uri.
     */
    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri, null, 0);
    }

    /**
     * An image already in memory.
     */
    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(null, bitmap, 0);
    }

    /**
     * A drawable resource of the app.
     */
    public static ImageSource resource(int resId) {
        return new ImageSource(null, null, resId);
    }
}
