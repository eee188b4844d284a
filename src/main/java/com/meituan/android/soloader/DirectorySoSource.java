package com.meituan.android.soloader;

import android.os.StrictMode;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * Loads native libraries from the files of one directory.
 */
public class DirectorySoSource extends SoSource {
    final File directory;
    final int flags;

    public DirectorySoSource(File directory, int flags) {
        this.directory = directory;
        this.flags = flags;
    }

    @Override
    public int loadLibrary(String soName, int loadFlags, StrictMode.ThreadPolicy threadPolicy) throws IOException {
        File file = getLibraryPath(soName);
        if (file == null) {
            return LOAD_RESULT_NOT_FOUND;
        }
        System.load(file.getAbsolutePath());
        return LOAD_RESULT_LOADED;
    }

    @Override
    @Nullable
    public File getLibraryPath(String soName) throws IOException {
        File file = new File(directory, soName);
        return file.exists() ? file : null;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[root = " + directory + " flags = " + flags + ']';
    }
}
