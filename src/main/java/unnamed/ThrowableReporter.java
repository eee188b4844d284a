/*
 * Hands any throwable to the error handler of the WebViewTaskDispatcher instance.
 */
package unnamed;

public class ThrowableReporter {
    public static void report(Throwable throwable) {
        WebViewTaskDispatcher.getInstance().getErrorHandler().handle(throwable);
    }
}
