package com.meituan.epassport.base;

import android.content.Context;

/**
 * Simple context holder.
 */
public class ContextHolder {
    /**
     * volatile, so a context set on one thread is seen by readers on others.
     */
    private static volatile Context context;

    /**
     * Set the context that this library will hold on to.
     */
    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    /**
     * Retrieve the context.
     *
     * @return the context
     */
    public static Context getContext() {
        // Null until setContext is called.
        return context;
    }
}
