/*
 * Exception carrying a fixed Chinese retry-later message and the underlying cause.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class NetworkException2 extends Exception {

    public NetworkException2(@Nullable Throwable th) {
        super("您的网络好像不太给力，请稍后再试", th);
    }
}
