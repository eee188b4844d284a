// Stand-in for MRN's native-library loader (com.meituan.android.soloader.SoLoader), which no registry
// serves. The RN engine is not in this build, so there are no native libraries to load.
package com.meituan.android.soloader;

import android.content.Context;

/**
 * Loads the app's native libraries.
 */
public class SoLoader {
    /** Prepares loading for the app; nothing to prepare without native libraries. */
    public static void init(Context context, boolean nativeExopackage) {
    }

    /** Loads a native library by its short name; nothing is loaded in this build, so false. */
    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
