/*
 * Loads a mini-app package through a SettingsGate. When the gate already allows the app id, the
 * caller hears of success at once; otherwise the gate is asked to fetch and the result arrives
 * later. Every callback is posted to the main thread.
 */
package unnamed;

import com.meituan.mmp.lib.update.MMPPackageInfo;

public class MiniAppPackageLoader {
    private final SettingsGate packageLoader;

    public MiniAppPackageLoader(SettingsGate mPackageLoader) {
        packageLoader = mPackageLoader;
    }

    public boolean loadPackage(final String appId, boolean allowUpdate, final UpdateResultCallback callback) {
        // The null check runs on each call, not in the constructor, so a loader built with null
        // fails only when first used.
        if (packageLoader == null) {
            throw new RuntimeException("mPackageLoader must not be null");
        }
        if (packageLoader.isAllowed(appId)) {
            // Reports success with no download and no package info. The true return value tells
            // the caller that no fetch was started.
            if (callback != null) {
                MainThreadExecutor2.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUpdateResult(true, false, null);
                    }
                });
            }
            return true;
        }
        packageLoader.onValueChanged(appId, allowUpdate, new PackageUpdateListener() {
            @Override
            public void onPackageUpdated(final boolean isSuccess, final boolean justDownload, final MMPPackageInfo packageInfo) {
                if (callback != null) {
                    MainThreadExecutor2.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdateResult(isSuccess, justDownload, packageInfo);
                        }
                    });
                }
            }

            // Cancel and failure are not passed on, so the callback only hears about updates that
            // completed.
            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailed() {
            }
        });
        return false;
    }

    /**
     * Shorthand for loadPackage with updates allowed.
     */
    public boolean loadPackageDefault(String appId, UpdateResultCallback callback) {
        return loadPackage(appId, true, callback);
    }
}
