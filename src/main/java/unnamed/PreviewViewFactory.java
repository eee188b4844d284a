/*
 * Contract for turning a Uri into a non-null preview View for a host Activity, plus a destroy
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

public interface PreviewViewFactory {

    /**
     * 根据uri创建预览视图
     */
    @NonNull
    View createView(Context context, Uri uri, Activity host);

    void destroy();
}
