/*
 * Creates an ActionCallback6 from a context and view params, all annotated as non-null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ViewFactory {
    @NonNull
    ActionCallback6 createView(@NonNull Context context, @NonNull ViewParams params);
}
