/*
 * Appends one element to an Appendable, choosing how to render it from the optional transform
 * first and then from the element's runtime type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

class AppendableUtilKt {
    public static <T> void appendElement(@NotNull Appendable appendable, T obj, @Nullable Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "<this>");
        if (transform != null) {
            appendable.append(transform.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(obj.toString());
        }
    }
}
