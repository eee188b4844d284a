/*
 * Keeps listeners through weak references and pushes an enabled or disabled state to each one that
 * is still reachable, removing cleared references in the same pass. A listener must be added
 * before dispatchEnable to be told anything; the list is created lazily, so dispatching before any
 * registration does nothing.
 */
package com.meituan.passport.module;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 模块可用状态分发
 *
 */
public class ModuleStateDispatcher implements ModuleRegistry {

    private List<WeakReference<ModuleEnableListener>> listeners;

    private ModuleStateDispatcher() {
    }

    public static ModuleStateDispatcher create() {
        return new ModuleStateDispatcher();
    }

    public void dispatchEnable(boolean enable) {
        if (listeners != null) {
            Iterator<WeakReference<ModuleEnableListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ModuleEnableListener listener = iterator.next().get();
                if (listener != null) {
                    listener.enable(enable);
                } else{
                    // 监听者已被回收，移除其弱引用
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void addListener(ModuleEnableListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not checked, so a listener added twice is notified twice per dispatch.
        listeners.add(new WeakReference<>(listener));
    }
}
