/*
 * Wraps a LocalTimeValue time of day as a comparable, serializable value whose ordering, equality,
 * hash code, seconds-of-day and text all come from the wrapped value. Instances come from a
 * LocalTimeValue, from hour/minute/second/nanosecond parts, or from Companion.parse.
 * Companion.parse either uses LocalTimeValue's own parser or hands the input to a caller-supplied
 * Format. Both the annotation and Companion.serializer name LocalTimeSerializer for serialization.
 */
package unnamed;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Serializable(with = LocalTimeSerializer.class)
public final class Version3 implements Comparable<Version3> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final Version3 MIN;
    @NotNull
    private static final Version3 MAX;
    @NotNull
    private final LocalTimeValue value;

    static {
        // Null-checks the library constants before wrapping them, so a null would fail class
        // initialization.
        LocalTimeValue min = LocalTimeValue.MIN;
        Intrinsics.checkNotNullExpressionValue(min, "MIN");
        MIN = new Version3(min);
        LocalTimeValue max = LocalTimeValue.MAX;
        Intrinsics.checkNotNullExpressionValue(max, "MAX");
        MAX = new Version3(max);
    }

    public Version3(@NotNull LocalTimeValue value2) {
        Intrinsics.checkNotNullParameter(value2, "value");
        this.value = value2;
    }

    public Version3(int hour, int minute, int second, int nanosecond) {
        this(localTimeOf(hour, minute, second, nanosecond));
    }

    /**
     * Any ApiException2 from LocalTimeValue.of is rethrown as IllegalArgumentException, so the
     * parts constructor fails with that type.
     */
    private static LocalTimeValue localTimeOf(int hour, int minute, int second, int nanosecond) {
        LocalTimeValue localTime;
        try {
            localTime = LocalTimeValue.of(hour, minute, second, nanosecond);
        } catch (ApiException2 e) {
            throw new IllegalArgumentException(e);
        }
        Intrinsics.checkNotNull(localTime);
        return localTime;
    }

    @Override
    public int compareTo(@NotNull Version3 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return this.value.compareTo(other.value);
    }

    @NotNull
    public final LocalTimeValue getValue() {
        return this.value;
    }

    public final int getSecondOfDay() {
        return this.value.toSecondOfDay();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by wrapped value, consistent with hashCode below.
        return (obj instanceof Version3) && Intrinsics.areEqual(this.value, ((Version3) obj).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        String result = this.value.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    public static final class Companion {
        /**
         * Mask bit 2 marks an omitted format, which is replaced by the default. For example, i = 2
         * or 3 uses TimeFormatsKt.getDefaultFormat(), while i = 0 keeps the given format. The last
         * argument is ignored.
         */
        public static Version3 parse$default(Companion companion, CharSequence input, Format format, int i, Object obj) {
            if ((i & 2) != 0) {
                format = TimeFormatsKt.getDefaultFormat();
            }
            return companion.parse(input, format);
        }

        @NotNull
        public final Version3 parse(@NotNull CharSequence input, @NotNull Format<Version3> format) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(format, "format");
            // Identity check: only the exact object returned by Format2's getFormat takes the
            // LocalTimeValue.parse path, where ParseError is rethrown as ParseException. Any other
            // format parses the input itself.
            if (format != Format2.INSTANCE.getFormat()) {
                return format.parse(input);
            }
            try {
                return new Version3(LocalTimeValue.parse(input));
            } catch (ParseError e) {
                throw new ParseException(e);
            }
        }

        /**
         * The marker argument is ignored; this public overload only forwards to the private
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        @NotNull
        public final wp6<Version3> serializer() {
            return LocalTimeSerializer.INSTANCE;
        }
    }

    public static final class Format2 {
        @NotNull
        public static final Format2 INSTANCE = new Format2();

        private Format2() {
        }

        @NotNull
        public final Format<Version3> getFormat() {
            return TimeParsersKt.getParser();
        }
    }
}
