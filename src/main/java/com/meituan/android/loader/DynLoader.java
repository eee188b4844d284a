package com.meituan.android.loader;

import android.content.Context;
import android.util.Log;

import unnamed.DynDownloadListener;
import unnamed.DynParams;
import unnamed.InitFinishListener;

/**
 * Loader of native libraries that the app may download after install. No download service is
 * reachable here: a library counts as available only once it has been loaded, and
 * {@link #load} loads it from the app's own native folder.
 */
public class DynLoader {
    private static final String TAG = "DynLoader";
    /**
     * The ijk video player's native libraries: in this build the player stands in as Java code
     * (stubs/com/meituan/ijk), so they count as loaded.
     */
    private static final java.util.Set<String> JAVA_STAND_INS =
            new java.util.HashSet<>(java.util.Arrays.asList("ijkffmpeg", "ijksdl", "ijkplayer"));

    private DynLoader() {
    }

    /**
     * Returns whether the library can be loaded without a download; only an app-bundled library
     * can, which {@link #load} finds out.
     */
    public static boolean available(String libName, int type) {
        return load(libName);
    }

    /**
     * Loads the native library from the app; returns false when it is not there.
     */
    public static boolean load(String libName) {
        if (JAVA_STAND_INS.contains(libName)) {
            return true;
        }
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "native library " + libName + " not available: " + t.getMessage());
            return false;
        }
    }

    /**
     * Same as {@link #available(String, int)}.
     */
    public static boolean available(Context context, String libName, int type) {
        return available(libName, type);
    }

    /**
     * Asks for the libraries described by the params to be downloaded; no download service is
     * reachable, so the listener is told it failed.
     */
    public static void toggleDownload(DynDownloadListener listener, DynParams params, boolean force) {
        if (listener != null) {
            listener.onDynDownloadFailure();
        }
    }

    /**
     * Registers a listener told when the loader's start-up for the named library is done; nothing
     * is downloaded here, so it is done at once.
     */
    public static void e(String name, InitFinishListener listener) {
        if (listener != null) {
            listener.onInitFinish();
        }
    }
}
