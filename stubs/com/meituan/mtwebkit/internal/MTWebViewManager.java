// Stand-in for the web engine's manager (the web engine is not in this build): it keeps the load
// state the update tasks read and set; there is no engine package to load or clean up.
package com.meituan.mtwebkit.internal;

public final class MTWebViewManager {

    private static volatile int initState = -1;

    private MTWebViewManager() {
    }

    /** -1 while the engine has not been initialised in this process. */
    public static int getInitState() {
        return initState;
    }

    public static void onMTWebViewLoaded() {
        initState = 1;
    }

    public static void deleteOtherAarchPackage() {
        // No engine package of either architecture is installed in this build.
    }
}
