package unnamed;

import android.support.annotation.RestrictTo;

/**
 * Appends the object's short class name followed by '{' and its identity hash code in hex
 * to the provided buffer.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ObjectIdentityAppender {
    /**
     * No closing '}' is written; the caller appends whatever follows and closes it. A null target
     * writes only "null".
     */
    public static void appendObjectIdentity(Object target, StringBuilder buffer) {
        if (target == null) {
            buffer.append("null");
            return;
        }

        String name = target.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the text after the last dot is used
        // instead, e.g. "a.b.Outer$1" becomes "Outer$1".
        if (name.length() <= 0) {
            name = target.getClass().getName();
            int dotIndex = name.lastIndexOf('.');
            if (dotIndex > 0) {
                name = name.substring(dotIndex + 1);
            }
        }

        buffer.append(name);
        buffer.append('{');
        buffer.append(Integer.toHexString(System.identityHashCode(target)));
    }
}
