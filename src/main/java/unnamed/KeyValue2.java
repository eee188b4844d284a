/*
 * Holds a mutable pair of strings whose equality and hash both come from the two fields. Two pairs
 * with the same key and value therefore collapse in hash sets and maps.
 */
package unnamed;

import android.text.TextUtils;

public class KeyValue2 {

    public String key;

    public String value;

    public KeyValue2() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValue2)) {
            return false;
        }
        KeyValue2 kv = (KeyValue2) o;
        // TextUtils.equals treats two nulls as equal, which matches hashCode using 0 for a null
        // field.
        return TextUtils.equals(key, kv.key) && TextUtils.equals(
                value, kv.value);
    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // For example, a pair with both fields null hashes to 0.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public KeyValue2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
