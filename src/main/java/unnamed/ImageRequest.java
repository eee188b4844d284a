/*
 * Loads an image into a view using the shared model loader. It skips a null view, a null context
 * or an activity that is no longer alive. Any Throwable thrown by the load is caught, logged and
 * reported instead of reaching the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ImageRequest {
    private ImageOptions options;

    public ImageRequest(ImageOptions options) {
        this.options = options;
    }

    void into(View view) {
        if (view == null) return;
        Context context = view.getContext();
        if (context == null) return;
        if (context instanceof Activity && !ActivityUtils.isAlive((Activity) context)) return;
        try {
            ImageRequests.getImageModelLoader().load(context, view, options);
        } catch (Throwable t) {
            AppLogger4.logThrowable("ImageRequest::into", t);
            LogReporter2.reportThrowableOncePerDay("integration", "ImageRequest::into", t);
        }
    }
}
