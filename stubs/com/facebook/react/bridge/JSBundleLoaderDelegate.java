// Stand-in for React Native's JSBundleLoaderDelegate (the engine is not in this build): loads a JS
// bundle; in this build a bundle cached as a file by the app's bundle store.
package com.facebook.react.bridge;

public interface JSBundleLoaderDelegate {
    void loadScriptFromDioFile(String dioCacheDirPath, String dioCacheFileName, String sourceURL, boolean loadSynchronously);

    void loadScriptFromDioFile(String dioCacheDirPath, String dioCacheFileName, String sourceURL, String deltaURL,
            LoadJSCodeCacheCallback loadJSCodeCacheCallback, boolean loadSynchronously);
}
