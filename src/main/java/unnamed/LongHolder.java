/*
 * One static long shared by all callers, zero until something assigns it.
 */
package unnamed;

public class LongHolder {
   public static long value;
}
