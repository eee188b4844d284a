/*
 * Builds strings of the form "ClassName{v1, v2}". The values are kept in a singly linked list of
 * holders that starts at an empty head node. add appends a holder at the tail, and toString walks
 * the list from head.next. Array values are printed with their contents instead of the array
 * identity.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class ToStringHelpers {

    public static ToStringHelper toStringHelper(Object self) {
        // Only the simple name is kept, so a nested class Outer.Inner is printed as "Inner{...}".
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {

        private final String className;
        /**
         * Empty sentinel node that is never printed; the first real value is head.next.
         */
        private final ToStringHelper.ValueHolder head = new ToStringHelper.ValueHolder();
        private ToStringHelper.ValueHolder tail;
        private boolean omitNullValues;

        private ToStringHelper(String className) {
            this.omitNullValues = false;
            // An empty list has tail pointing at head, so the first addHolder links from the
            // sentinel.
            this.tail = this.head;
            this.className = Checks.requireNonNull(className);
        }

        @CanIgnoreReturnValue
        public ToStringHelpers.ToStringHelper add(@NullableDecl Object value) {
            return this.addValue(value);
        }

        private ToStringHelpers.ToStringHelper addValue(@NullableDecl Object value) {
            // Only the value is set, so holders added here have no name and print without a
            // "name=" prefix.
            this.addHolder().value = value;
            return this;
        }

        private ToStringHelpers.ToStringHelper.ValueHolder addHolder() {
            ToStringHelpers.ToStringHelper.ValueHolder valueHolder = new ToStringHelpers.ToStringHelper.ValueHolder();
            // Linking before moving tail keeps the list in the order values were added.
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            return valueHolder;
        }

        @Override
        public String toString() {
            boolean omitNullValuesSnapshot = this.omitNullValues;
            String separator = "";
            StringBuilder builder = (new StringBuilder(32)).append(this.className).append('{');

            for (ToStringHelpers.ToStringHelper.ValueHolder valueHolder = this.head.next; valueHolder != null; valueHolder = valueHolder.next) {
                Object value = valueHolder.value;
                // When omitting is on, null values are skipped and add no separator.
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(separator);
                    // The separator becomes ", " after the first printed value, so no comma comes
                    // first.
                    separator = ", ";
                    if (valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }

                    // Wrapping the array lets deepToString handle primitive and nested arrays, and
                    // the outer brackets are cut off; for example int[]{1, 2} gives "[[1, 2]]" and
                    // then "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        Object[] objectArray = new Object[]{value};
                        String arrayString = Arrays.deepToString(objectArray);
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        builder.append(value);
                    }
                }
            }

            return builder.append('}').toString();
        }

        private static final class ValueHolder {
            @NullableDecl
            String name;
            @NullableDecl
            Object value;
            @NullableDecl
            ToStringHelpers.ToStringHelper.ValueHolder next;
        }
    }
}
