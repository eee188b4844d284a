/*
 * Inline result wrapper whose wrap returns the value unchanged. A success is the raw int content
 * and a failure is a CodedMessage holding a code and a ResultSupplier for its message. Companion
 * offers both factories.
 */
package unnamed;

import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

@JvmInline
public final class Outcome2 {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final Object wrap(Object value) {
        return create(value);
    }

    private static Object create(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Object success(int content) {
            return Outcome2.wrap(content);
        }

        @NotNull
        public final Object failure(int code, @NotNull ResultSupplier<String> message) {
            return Outcome2.wrap(new CodedMessage(code, message));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
