/*
 * Initialises SoLoader with the application context, then loads a fixed list of native libraries,
 * logging each failure and moving on to the next one.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.soloader.SoLoader;
import com.sankuai.ngboss.baselibrary.log.ELog;

public class NativeLibraryPreloader {

    /**
     * Each name goes to SoLoader.loadLibrary in array order.
     */
    private static final String[] LIBRARY_NAMES =
            new String[]{
                "c++_shared",
                "glog",
                "glog_init",
                "jsinspector",
                "folly_json",
                "reactnative",
                "fb",
                "yoga",
                "reactnativejni",
                "reactnativeblob",
                "v8",
                "j2v8",
                "mtv8",
                "jscexecutor"
            };

    public static void preloadLibraries(Context context) {
        SoLoader.init(context.getApplicationContext(), false);
        for (String libraryName : LIBRARY_NAMES) {
            try {
                // Each load has its own try, so one missing library does not stop the loads after
                // it.
                SoLoader.loadLibrary(libraryName);
            } catch (Exception e) {
                ELog.error("NativeLibraryPreloader", e);
            } catch (UnsatisfiedLinkError e) {
                ELog.error("NativeLibraryPreloader", new Exception(e));
            }
        }
    }
}
