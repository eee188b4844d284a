/*
 * Holds one adapter per subclass. register sets it, and getAdapter reads it, falling back to the
 * subclass's getDefaultAdapter when nothing is registered and throwing when neither exists.
 */
package com.sankuai.ng.rms.init;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ng.kmp.common.logger.Logger;

import kotlin.jvm.internal.Reflection;

import unnamed.BaseLabeled;

public abstract class AdapterHolder<T extends BaseLabeled> {

    @Nullable
    private T _adapter;

    public void register(@NotNull T adapter) {
        this._adapter = adapter;
        // The log tag is the runtime subclass's simple name, with a fixed tag used when Kotlin
        // reports no name, as it does for anonymous classes.
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        Logger.INSTANCE.d(simpleName == null ? "RmsInjectableManager" : simpleName, "register adapter " + adapter);
    }

    @Nullable
    private T get_adapter() {
        return _adapter == null ? getDefaultAdapter() : _adapter;
    }

    @NotNull
    public final T getAdapter() {
        T adapter = get_adapter();
        if (adapter == null) {
            throw new IllegalStateException("Please call " + Reflection.getOrCreateKotlinClass(getClass()).getSimpleName() + ".register first! ");
        }
        return adapter;
    }

    @Nullable
    protected T getDefaultAdapter() {
        return null;
    }
}
