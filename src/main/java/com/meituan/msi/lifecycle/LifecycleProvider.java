/*
 * Supplies the lifecycle listener that receives enter and exit events.
 */
package com.meituan.msi.lifecycle;

public interface LifecycleProvider {

    LifecycleListener getLifecycle();
}
