package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Builds the Picasso requests for images that an msi API call names.
 */
public class PicassoHelper {

    /**
     * A web URL is loaded as it is; any other image is a container path, loaded from the file it
     * resolves to. Null when no image is given.
     */
    public static RequestCreator createRequestCreator(Context context, String image, MsiApiContext apiContext) {
        if (context == null || TextUtils.isEmpty(image)) {
            return null;
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            return Picasso.with(context).load(image);
        }
        String path = image;
        if (apiContext != null && apiContext.getFileResolver() != null) {
            path = apiContext.getFileResolver().resolvePath(image);
        }
        return Picasso.with(context).load(new File(path));
    }

    /**
     * Writes the bitmap to the file in the format and quality given; false when there is no
     * bitmap or the file could not be written.
     */
    public static boolean saveBitmap(android.graphics.Bitmap bitmap, File file, android.graphics.Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * True when both paths name the same file.
     */
    public static boolean isSameFile(String path1, String path2) {
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            return false;
        }
        try {
            return new File(path1).getCanonicalPath().equals(new File(path2).getCanonicalPath());
        } catch (java.io.IOException e) {
            return path1.equals(path2);
        }
    }
}
