/*
 * Holds one global, mutable debug switch that starts disabled and is read and written directly.
 */
package unnamed;

public class DebugFlags {
    public static boolean enabled = false;
}
