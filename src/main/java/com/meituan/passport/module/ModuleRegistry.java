package com.meituan.passport.module;

/**
 * Lets a listener learn when a passport module becomes usable or unusable.
 */
public interface ModuleRegistry {

    void addListener(ModuleEnableListener listener);
}
