/*
 * Takes a caught throwable and does nothing with it.
 */
package unnamed;

public class ExceptionSilencer {

    /**
     * 这个方法仅仅用于捕获异常后不处理。
     */
    public static void ignore(final Throwable throwable) {
    }
}
