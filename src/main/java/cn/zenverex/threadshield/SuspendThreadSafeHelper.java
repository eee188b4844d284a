/*
 * Runs a native thread suspension after making sure ShadowHook and its native library are
 * initialized, and reports setup failures to a callback. A single helper is created lazily through
 * accessor, with the same double-checked pattern as ShadowHookInitializer.
 */
package cn.zenverex.threadshield;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Result3;

public final class SuspendThreadSafeHelper {
    public interface SuspendThreadCallback {
        void onError(@NotNull String reason);
    }

    /**
     * Synchronized on the helper, so overlapping calls run one after another. Init failures are
     * caught and turned into a callback message instead of being thrown.
     */
    public final synchronized void suspendThreads(@NotNull SuspendThreadCallback callback) {
        Object result;
        try {
            ShadowHookInitializer.accessor.getInstance().init();
            result = Result3.wrap(Unit.INSTANCE);
        } catch (Throwable th) {
            result = Result3.wrap(kotlin.ResultKt.createFailure(th));
        }
        // Only the success outcome reaches the native call. The failure branch below reads back
        // the caught Throwable.
        if (Result3.isSuccess(result)) {
            nativeSuspendThreadSafe(callback);
        }
        Throwable error = Result3.exceptionOrNull(result);
        if (error != null) {
            String reason = error.getMessage();
            // A Throwable without a message still produces a callback, using this fixed text.
            if (reason == null) {
                reason = "Unknown error";
            }
            callback.onError(reason);
        }
    }

    /**
     * Bound through JNI, so the threadshield library loaded by init must be present before this
     * runs.
     */
    private final native void nativeSuspendThreadSafe(SuspendThreadCallback callback);

    /**
     * Private, so instances come only from the accessor.
     */
    private SuspendThreadSafeHelper() {
    }

    public static final class InstanceAccessor {
        @NotNull
        public final SuspendThreadSafeHelper obtain() {
            SuspendThreadSafeHelper instance = SuspendThreadSafeHelper.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = SuspendThreadSafeHelper.getInstance();
                    if (instance == null) {
                        SuspendThreadSafeHelper instance2 = new SuspendThreadSafeHelper();
                        SuspendThreadSafeHelper.setInstance(instance2);
                        instance = instance2;
                    }
                }
            }
            return instance;
        }

        private InstanceAccessor() {
        }
    }

    @Nullable
    private static volatile SuspendThreadSafeHelper instance;
    @NotNull
    public static final SuspendThreadSafeHelper.InstanceAccessor accessor = new SuspendThreadSafeHelper.InstanceAccessor();

    public static final SuspendThreadSafeHelper getInstance() {
        return instance;
    }

    public static final void setInstance(SuspendThreadSafeHelper helper) {
        instance = helper;
    }
}
