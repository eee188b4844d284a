/*
 * Wraps System.currentTimeMillis so callers read wall-clock epoch milliseconds through one static
 * method.
 */
package unnamed;

public class Clock3 {
    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
