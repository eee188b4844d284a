/*
 * Sets up the ShadowHook library once and then loads the threadshield native library, sharing one
 * lazily created instance through accessor. init is synchronized and checks the initialized flag
 * first, so calls after a success do nothing.
 */
package cn.zenverex.threadshield;

import com.bytedance.shadowhook.ShadowHook;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShadowHookInitializer {
    public final synchronized void init() throws Exception {
        if (initialized.get()) {
            return;
        }
        ShadowHook.ConfigBuilder configBuilder = new ShadowHook.ConfigBuilder()
                .setMode(ShadowHook.Mode.UNIQUE)
                .setDebuggable(true)
                .setRecordable(true);
        // A nonzero code throws before the library load and before the flag is set. A failed init
        // therefore leaves the object uninitialized, and the next call tries again.
        Integer initResult = ShadowHook.init(configBuilder.build());
        if (initResult != 0) {
            throw new Exception("ShadowHook init failed with code: " + initResult);
        }
        // Loaded only after ShadowHook has initialized successfully.
        System.loadLibrary("threadshield");
        initialized.set(true);
    }

    @NotNull
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final class InstanceAccessor {
        @NotNull
        public final ShadowHookInitializer getInstance() {
            ShadowHookInitializer instance = ShadowHookInitializer.getInstance();
            // Double-checked locking: the volatile field is read once without a lock, then read
            // again under the accessor's lock, so two threads racing here create only one
            // instance.
            if (instance == null) {
                synchronized (this) {
                    instance = ShadowHookInitializer.getInstance();
                    if (instance == null) {
                        ShadowHookInitializer instance2 = new ShadowHookInitializer();
                        ShadowHookInitializer.setInstance(instance2);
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
    private static volatile ShadowHookInitializer instance;
    @NotNull
    public static final ShadowHookInitializer.InstanceAccessor accessor = new ShadowHookInitializer.InstanceAccessor();

    public static final ShadowHookInitializer getInstance() {
        return instance;
    }

    public static final void setInstance(ShadowHookInitializer shadowHookInitializer) {
        instance = shadowHookInitializer;
    }
}
