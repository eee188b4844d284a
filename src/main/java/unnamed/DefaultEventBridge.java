/*
 * Supplies fixed defaults for any page host: the feature always reports disabled and has no
 * parameters, whatever host is passed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

public final class DefaultEventBridge {
    @SuppressLint({"NewApi"})
    public static boolean isFeatureEnabled(PageLifecycleHost host) {
        return false;
    }

    @Nullable
    @SuppressLint({"NewApi"})
    public static Bundle getFeatureParams(PageLifecycleHost host) {
        return null;
    }
}
