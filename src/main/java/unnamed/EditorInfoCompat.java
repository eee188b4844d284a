/*
 * Records which content MIME types an editor accepts. On API 25 (N_MR1) and later they go in
 * EditorInfo.contentMimeTypes; on older versions they are stored as a string array in the extras
 * Bundle under a fixed key.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
    private static final String[] EMPTY_MIME_TYPES = new String[0];

    public static void setContentMimeTypes(@NonNull EditorInfo editorInfo, @Nullable String[] mimeTypes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            editorInfo.contentMimeTypes = mimeTypes;
        } else {
            // extras can be null, so a Bundle is created before writing into it.
            if (editorInfo.extras == null) {
                editorInfo.extras = new Bundle();
            }

            editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes);
        }

    }
}
