/*
 * Holds a static counter that reset sets back to zero; canHandle returns false for every input.
 */
package unnamed;

public class CounterUtils {

    public static long counter = 0;

    public static void setEnabled(boolean enabled) {

    }

    public static void reset() {
        counter = 0;
    }

    public static boolean canHandle(CountRequest request, boolean enable, boolean debug, int responseCode) {
        return false;
    }
}
