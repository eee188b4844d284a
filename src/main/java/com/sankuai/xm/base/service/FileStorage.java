package com.sankuai.xm.base.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File storage service.
 */
public interface FileStorage {
    /**
     * Opens an input stream.
     *
     * @param path The path to the file.
     * @return The input stream.
     */
    InputStream openInput(String path) throws IOException;

    /**
     * Opens an output stream.
     *
     * @param path The path to the file.
     * @return The output stream.
     */
    OutputStream openOutput(String path, boolean create) throws IOException;

    /**
     * replace and the methods below report failure only through their return values. Unlike the
     * open methods, they declare no IOException.
     */
    boolean replace(String oldPath, String newPath);

    /**
     * @param path The path to the file.
     * @return Whether the file exists.
     */
    boolean exists(String path);

    /**
     * Deletes a file.
     *
     * @param path The path to the file.
     */
    boolean delete(String path);

    /**
     * @param path The path to the file.
     * @return The file size.
     */
    long getSize(String path);

    String getExtension(String path);

    /**
     * This method declares no checked exception, so an IOException cannot propagate out of it.
     */
    String readText(String path);

    String getPath(String path);
}
