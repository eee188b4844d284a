/*
 * Static flag reader. The private enabled field starts false and this class has no setter.
 */
package unnamed;

public class ConfigFlags {
    private static boolean enabled = false;


    public static boolean isEnabled() {
        return enabled;
    }


}
