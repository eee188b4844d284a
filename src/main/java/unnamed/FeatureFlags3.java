/*
 * Holds one mutable global switch, enabled, which starts as true.
 */
package unnamed;

public class FeatureFlags3 {
    public static boolean enabled = true;
}
