/*
 * Contract for code that needs an Android Context to set itself up.
 */
package com.meituan.mmp.main;

import android.content.Context;

/**
 * Context 初始化器
 */
public interface ContextInitializer {
    void initialize(Context context);
}
