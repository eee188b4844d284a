/*
 * Supplies a ProvidedValue through getValue, which may return null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface OptionalProvider {
    @Nullable
    ProvidedValue getValue();
}
