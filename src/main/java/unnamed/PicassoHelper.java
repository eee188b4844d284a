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
}
