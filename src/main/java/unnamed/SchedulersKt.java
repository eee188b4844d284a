/*
 * Wraps an ExecutorService in an ExecutorDispatcherImpl and returns it as an ExecutorDispatcher.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public final class SchedulersKt {
    @NotNull
    @JvmName(name = "from")
    public static final ExecutorDispatcher from(@NotNull ExecutorService executor) {
       return new ExecutorDispatcherImpl(executor);
    }
}
