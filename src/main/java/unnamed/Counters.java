/*
 * Two shared static ints: a count and a limit starting at 1.
 */
package unnamed;

public class Counters {
    public static int count;
    public static int limit = 1;
}
