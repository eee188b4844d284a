/*
 * Callback receiving a typed result with the invoked method's name, or a bare failure.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback42<T> {

    void onSuccess(T result, @NotNull String invokeMethodName);

    void onFail();
}
