/*
 * Holds a key built from a file path, an index and a weight, stored in one of two delegate classes
 * picked by the platform API level. Equality and hash code come only from that delegate, so two
 * keys match exactly when their delegates do.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class FontKey {
    cx7 delegate;

    public FontKey(@NonNull String ttcFilePath, int ttcIndex, int weight) {
        // Platform-specific implementation on API 28 and above
        if (Build.VERSION.SDK_INT >= 28) {
            this.delegate = new dx7(ttcFilePath, ttcIndex, weight);
        } else {
            this.delegate = new ex7(ttcFilePath, ttcIndex, weight);
        }
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FontKey)) {
            return false;
        }
        return this.delegate.equals(((FontKey) o).delegate);
    }

    public int hashCode() {
        return this.delegate.hashCode();
    }
}
