/*
 * Thin static wrappers that read and write an IBinder entry in a Bundle by key, delegating
 * straight to Bundle's own methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class BundleUtils {

    @Nullable
    public static IBinder getBinder(@NonNull Bundle bundle, @Nullable String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(@NonNull Bundle bundle, @Nullable String key, @Nullable IBinder value) {
        bundle.putBinder(key, value);
    }
}
