/*
 * Holds one static ErrorLogger2, DefaultLogger.INSTANCE, which nothing in this class reassigns,
 * and returns it.
 */
package unnamed;

public class ProviderHolder2 {

    private static ErrorLogger2 sProvider = DefaultLogger.INSTANCE;

    /**
     * 返回当前的提供者
     */
    public static ErrorLogger2 getProvider() {
        return sProvider;
    }

}
