/*
 * Inflates one fixed layout resource each time createView is called. The uri and activity
 * arguments are not used, and destroy has nothing to release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class LayoutViewProvider implements PreviewViewFactory {
    private final int layoutId;

    @Override
    public void destroy() {
    }

    @Override
    @NotNull
    public View createView(Context context, Uri uri, Activity activity) {
        // Inflating with a null parent means the root's XML layout params are not applied.
        return LayoutInflater.from(context).inflate(this.layoutId, null);
    }

    public LayoutViewProvider(int layoutId) {
        this.layoutId = layoutId;
    }
}
