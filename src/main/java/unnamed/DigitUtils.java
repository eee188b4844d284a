/*
 * alternatingWeight gives 2 for even inputs and 1 for odd ones; for example, 4 gives 2 and -3
 * gives 1.
 */
package unnamed;

public class DigitUtils {
    public static int alternatingWeight(int i) {
        if (i % 2 == 0) {
            return 2;
        }
        return 1;
    }

    @Deprecated
    public static boolean isUnitDigitOne(int i) {
        return i % 10 == 1;
    }
}
