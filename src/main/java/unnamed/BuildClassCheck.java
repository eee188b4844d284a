/*
 * Probes once, in the static initializer, whether android.os.Build can be loaded, and caches the
 * answer that isAvailable returns.
 */
package unnamed;

/**
 * 判断 android.os.Build 类是否可加载。
 */
public final class BuildClassCheck {
    private static final boolean available;

    public static final boolean isAvailable() {
        return available;
    }

    static {
        Object result;
        try {
            result = Result3.wrap(Class.forName("android.os.Build"));
        } catch (Throwable e) {
            result = Result3.wrap(n0d.a(e));
        }
        available = Result3.isSuccess(result);
    }
}
