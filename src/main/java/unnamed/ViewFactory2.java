/*
 * Creates a non-null SourceMarker view from a context and view parameters.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ViewFactory2 {
    @NonNull SourceMarker create(@NonNull Context context, @NonNull ViewParams params);
}
