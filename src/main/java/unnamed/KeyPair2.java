/*
 * Immutable pair of nullable strings with value equality, usable as a map or set key.
 */
package unnamed;

import android.support.annotation.Nullable;

public class KeyPair2 {
    public final String first;
    public final String second;

    public static KeyPair2 of(@Nullable String left, @Nullable String right) {
        return new KeyPair2(left, right);
    }

    public KeyPair2(final String key, final String value) {
        this.first = key;
        this.second = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            KeyPair2 keyValue = (KeyPair2)o;
            // A null field equals only null; otherwise String.equals decides, and the getClass
            // test keeps subclasses unequal.
            if (this.first != null ? !this.first.equals(keyValue.first) : keyValue.first != null) {
                return false;
            } else {
                return this.second != null ? this.second.equals(keyValue.second) : keyValue.second == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.first != null ? this.first.hashCode() : 0;
        // For (null, "a") the first part is 0 and the result is 31 * 0 + 97 = 97, so equal pairs
        // always hash equally.
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        return result;
    }
}
