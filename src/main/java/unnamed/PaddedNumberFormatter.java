/*
 * Holds the settings for printing a number taken from a T: a function yielding the Int, a minimum
 * digit count and an optional maximum. The constructor rejects a minimum outside 0..9 with
 * IllegalArgumentException; maxDigits may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PaddedNumberFormatter<T> implements Formatter2<T> {
    @NotNull
    private final Function1<T, Integer> formatter;
    private final int minDigits;
    @Nullable
    private final Integer maxDigits;

    public PaddedNumberFormatter(@NotNull Function1<? super T, Integer> number, int minDigits, @Nullable Integer maxDigits) {
        Intrinsics.checkNotNullParameter(number, "number");
        // The cast narrows the wildcard; a function accepting any supertype of T also accepts T.
        this.formatter = (Function1<T, Integer>) number;
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        boolean valid = this.minDigits >= 0;
        if (!valid) {
            throw new IllegalArgumentException("The minimum number of digits (" + this.minDigits + ") is negative");
        }
        // Nine digits is the cap, so a minDigits of 10 throws here.
        valid = this.minDigits <= 9;
        if (!valid) {
            throw new IllegalArgumentException("The minimum number of digits (" + this.minDigits + ") exceeds the length of an Int");
        }
    }
}
