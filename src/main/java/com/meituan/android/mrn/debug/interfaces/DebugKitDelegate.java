/*
 * Defines the contract a debug kit implements to follow an activity's lifecycle with its
 * PerformanceMonitor, the React instance manager and MRN containers. It also answers queries about
 * loaded bundles, their versions and URLs, and the debug server. The activity and the container
 * each have paired attach and detach calls.
 */
package com.meituan.android.mrn.debug.interfaces;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.monitor.PerformanceMonitor;

public interface DebugKitDelegate {

    void attachToActivity(Activity activity, PerformanceMonitor perfMonitor);

    void attachInstanceManager(ReactInstanceManager instanceManager);

    void attachContainer(MRNContainer container);

    void detachFromActivity(Activity activity, PerformanceMonitor perfMonitor);

    void detachContainer(MRNContainer container);

    boolean isBundleLoaded(String bundleName);

    boolean isSameBundle(String bundleName, String targetBundleName);

    String getCurrentBundleName();

    /**
     * Answers whether the given version of the named bundle is present.
     */
    boolean hasBundleVersion(String bundleName, String version);

    String getBundleUrl(String bundleName);

    String getDebugServerHost();

    boolean isDebugServerRunning();

    /**
     * Returns the delegate to a clean state.
     */
    void reset();
}
