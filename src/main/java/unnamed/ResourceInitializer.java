/*
 * Calling init loads this class, whose static block touches ResourceLoader.Holder.INSTANCE to
 * initialize it.
 */
package unnamed;

public final class ResourceInitializer {

    static {
        // 访问单例以触发其类初始化
        ResourceLoader.Holder instance = ResourceLoader.Holder.INSTANCE;
    }

    public static void init() {
    }
}
