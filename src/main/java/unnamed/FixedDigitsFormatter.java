/*
 * Formatter that keeps a function pulling an integer out of each value and a minimum digit count,
 * with the count checked in the constructor to lie in 0..9.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FixedDigitsFormatter<T> implements Formatter2<T> {
    @NotNull
    private final Function1<T,Integer> numberFunction;
    private final int minDigits;

    public FixedDigitsFormatter(@NotNull Function1<? super T,Integer> number, int minDigits) {
        super();
        // Throws right away for a null function, before any field is set.
        Intrinsics.checkNotNullParameter(number, "number");
        this.numberFunction = (Function1<T, Integer>)number;
        this.minDigits = minDigits;
        boolean nonNegative = false;
        if (minDigits >= 0) {
            nonNegative = true;
        }

        // Negative counts fail first; for example, -1 throws here and the upper check never runs.
        if (!nonNegative) {
            throw new IllegalArgumentException(("The minimum number of digits (" + minDigits + ") is negative").toString());
        } else {
            boolean fitsInInt = false;
            // Nine is the ceiling because every 9-digit number fits in an Int, while Int.MAX_VALUE
            // has 10 digits; for example, minDigits 10 throws below.
            if (this.minDigits <= 9) {
                fitsInInt = true;
            }

            if (!fitsInInt) {
                throw new IllegalArgumentException(("The minimum number of digits (" + this.minDigits + ") exceeds the length of an Int").toString());
            }
        }
    }
}
