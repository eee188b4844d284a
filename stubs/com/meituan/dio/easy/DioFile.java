// Stand-in for the DIO resource-archive library's file handle (com.meituan.dio.easy.DioFile), which
// no registry serves. Archives are not unpacked in this build: a DioFile names a plain local file.
package com.meituan.dio.easy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file named by its path.
 */
public class DioFile {

    private final String path;

    public DioFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * A new stream over the file's bytes; the caller closes it.
     */
    public InputStream openInputStream() throws IOException {
        return new FileInputStream(path);
    }
}
