/*
 * Builds React Native JSBundleLoaders that load a script from a directory and a file name through
 * the delegate's loadScriptFromDioFile, then run an optional callback. The cached variant also
 * passes a delta URL and a code-cache callback to the load call. Both variants report the source
 * URL given at creation. Both return the directory and file name joined as a path.
 */
package unnamed;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.LoadJSCodeCacheCallback;

import java.io.File;

/**
 * Factory methods for {@link JSBundleLoader}s that load scripts from Dio files.
 */
public class BundleLoaderFactory {

    /**
     * A null callback means there is nothing to run. When sync is false, the delegate must be a
     * CatalystInstance, because the cast is the only way to reach its JS queue thread; any other
     * delegate type fails with a ClassCastException.
     */
    private static void runCallbackOnQueue(JSBundleLoaderDelegate delegate, boolean sync, Runnable callback) {
        if (callback == null) {
            return;
        }
        if (sync) {
            callback.run();
        }else {
            ((CatalystInstance) delegate).getReactQueueConfiguration().getJSQueueThread().runOnQueue(callback);
        }
    }

    public static JSBundleLoader createCachedLoader(
            final String dioCacheDirPath, final String dioCacheFileName,
            final String sourceURL, final String deltaURL,
            final LoadJSCodeCacheCallback loadJSCodeCacheCallback,
            final boolean asynchronous, final Runnable callback) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromDioFile(dioCacheDirPath, dioCacheFileName,
                        sourceURL, deltaURL, loadJSCodeCacheCallback, asynchronous);
                // The callback is dispatched only after loadScriptFromDioFile has returned.
                runCallbackOnQueue(delegate,asynchronous,callback);
                // The path is built only from the two arguments; building it does not check that
                // the file exists.
                return new File(dioCacheDirPath, dioCacheFileName).toString();
            }

            @Override
            public String getBundleSourceURL() {
                // Returns the sourceURL captured at creation, whatever file the script was
                // actually read from.
                return sourceURL;
            }
        };
    }

    public static JSBundleLoader createFileLoader(
            final String dioCacheDirPath, final String dioCacheFileName,
            final String sourceURL,
            final boolean asynchronous,  final Runnable callback) {
        return new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate delegate) {
                // Same as the cached loader, but without a delta URL or a code-cache callback.
                delegate.loadScriptFromDioFile(dioCacheDirPath, dioCacheFileName, sourceURL, asynchronous);
                runCallbackOnQueue(delegate,asynchronous,callback);
                return new File(dioCacheDirPath, dioCacheFileName).toString();
            }

            @Override
            public String getBundleSourceURL() {
                return sourceURL;
            }
        };
    }
}
