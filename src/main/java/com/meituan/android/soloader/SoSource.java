package com.meituan.android.soloader;

import android.os.StrictMode;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * A place native libraries are loaded from.
 */
public abstract class SoSource {

    /** loadLibrary's answer when this source does not hold the library. */
    public static final int LOAD_RESULT_NOT_FOUND = 0;

    /** loadLibrary's answer when the library was loaded. */
    public static final int LOAD_RESULT_LOADED = 1;

    /**
     * Loads the library named soName (for example "libfoo.so") from this source; returns
     * LOAD_RESULT_LOADED or LOAD_RESULT_NOT_FOUND.
     */
    public abstract int loadLibrary(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy)
            throws IOException;

    /**
     * Readies the source before libraries are loaded from it; nothing to do here.
     */
    protected void prepare(int flags) throws IOException {
    }

    /**
     * The file of the library named soName in this source, or null when it holds none.
     */
    @Nullable
    public abstract File getLibraryPath(String soName) throws IOException;
}
