/*
 * Declares what a page host provides: its saved Bundle, whether it is initialized, a way to accept
 * a Runnable, and creation of its root View from a Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@Deprecated
public interface PageLifecycleHost {
    @android.annotation.SuppressLint({"NewApi"})
    @Nullable
    Bundle getSavedState();

    @android.annotation.SuppressLint({"NewApi"})
    boolean isInitialized();

    void postTask(@NonNull Runnable runnable);

    @Nullable
    View createView(@NonNull Context context, @Nullable Bundle bundle);
}
