/*
 * Installs a Factory2 on a LayoutInflater so that it takes part in view creation during inflation.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;

public final class InflaterUtilKt {
    public static void setFactory(@NonNull LayoutInflater inflater, @NonNull LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
    }
}
