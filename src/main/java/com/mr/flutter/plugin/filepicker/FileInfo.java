/*
 * Holds metadata for one picked file and turns it into a string-keyed map; FileInfoBuilder gathers
 * path, name, size and uri through chained setters, then build passes them to the constructor.
 */
package com.mr.flutter.plugin.filepicker;

import android.net.Uri;

import java.util.HashMap;

public class FileInfo {
    
    final String path;
    final String name;
    final long size;
    final byte[] bytes;
    final Uri uri;

    public FileInfo(String path, String name, Uri uri, long size, byte[] bytes) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.bytes = bytes;
        this.uri = uri;
    }

    /**
     * Keys are path, name, size, bytes and identifier; size is boxed to Long, and identifier is
     * uri.toString(), so uri must be non-null or this throws NullPointerException.
     */
    public HashMap<String, Object> toMap() {
        final HashMap<String, Object> fileMap = new HashMap<>();
        fileMap.put("path", path);
        fileMap.put("name", name);
        fileMap.put("size", size);
        fileMap.put("bytes", bytes);
        fileMap.put("identifier", uri.toString());
        return fileMap;
    }

    /**
     * Each setter returns this so calls chain; any field left unset reaches build as null or zero.
     */
    public static class FileInfoBuilder {
        private String path;
        private String name;
        private Uri uri;
        private long size;
        private byte[] bytes;

        public FileInfoBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public FileInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public FileInfoBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        public FileInfoBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public FileInfo build() {
            return new FileInfo(
                    path, name, uri, size, bytes
            );
        }
    }
}
