/*
 * Exposes StorageManager's bundle download and unzip directories to JS as absolute path strings,
 * rejecting the promise when an exception occurs.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.engine.StorageManager;

public class MRNStorageManagerModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNStorageManagerModule";

    public MRNStorageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getBundleDownloadDir(Promise promise) {
        try {
            // A null directory makes getAbsolutePath throw, and the catch turns that into a
            // rejection.
            promise.resolve(StorageManager.getInstance().getBundleDownloadDir().getAbsolutePath());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the download directory, for the unzip directory.
     */
    @Deprecated
    @ReactMethod
    public void getBundleUnZipDir(Promise promise) {
        try {
            promise.resolve(StorageManager.getInstance().getBundleUnZipDir().getAbsolutePath());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
