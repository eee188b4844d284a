/*
 * Holds the two executors and the item diff callback used for an asynchronous list diff. Builder
 * takes the diff callback up front and is the public way to create a config. When no callback
 * executor is set, build falls back to a fixed pool of two threads. That pool is created on first
 * use and kept in a static field, so every builder in the process shares it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncConfig<T> {
    @NonNull
    private final Executor backgroundExecutor;
    @NonNull
    private final Executor callbackExecutor;
    @NonNull
    private final DiffSupport.ItemDiffCallback<T> diffCallback;

    AsyncConfig(@NonNull Executor backgroundExecutor,
            @NonNull Executor callbackExecutor, @NonNull DiffSupport.ItemDiffCallback<T> diffCallback) {
        this.backgroundExecutor = backgroundExecutor;
        this.callbackExecutor = callbackExecutor;
        this.diffCallback = diffCallback;
    }

    @NonNull
    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    @NonNull
    public DiffSupport.ItemDiffCallback<T> getDiffCallback() {
        return diffCallback;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    /**
     * Builder class for {@link AsyncConfig}.
     *
     * @param <T> Type of the items
     */
    public static final class Builder<T> {
        /**
         * Guards the lazy creation of sSharedPool, so concurrent build calls create at most one
         * pool.
         */
        private static final Object sPoolLock = new Object();
        /**
         * Created on first need and then reused by later builds; nothing here shuts it down.
         */
        private static Executor sSharedPool = null;
        @NonNull
        private final DiffSupport.ItemDiffCallback<T> diffCallback;
        private Executor backgroundExecutor;
        private Executor callbackExecutor;

        /**
         * Creates a new builder for {@link AsyncConfig}.
         *
         * @param diffCallback The item diff callback.
         */
        public Builder(@NonNull DiffSupport.ItemDiffCallback<T> diffCallback) {
            this.diffCallback = diffCallback;
        }

        /**
         * Creates a {@link AsyncConfig} based on the current configuration.
         *
         * @return A new configuration object.
         */
        @NonNull
        @SuppressWarnings("WeakerAccess")
        public AsyncConfig<T> build() {
            if (callbackExecutor == null) {
                // The null check is repeated inside the lock, so two threads building at the same
                // moment still end up with the same pool.
                synchronized (sPoolLock) {
                    if (sSharedPool == null) {
                        sSharedPool = Executors.newFixedThreadPool(2);
                    }
                }
                callbackExecutor = sSharedPool;
            }
            // The config receives whatever backgroundExecutor holds at this point, which the
            // builder does not fill in.
            return new AsyncConfig<>(backgroundExecutor, callbackExecutor, diffCallback);
        }
    }
}
