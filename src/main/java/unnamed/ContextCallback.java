/*
 * Callback pair that is fired with a Context when a resource loads or saves.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback {
   void onResourceLoaded(Context ctx, ImageLoader4 controller);
   void onResourceSaved(Context ctx, ImageLoaderBuilder builder);
}
