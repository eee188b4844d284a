/*
 * Factory methods for request bodies backed by a byte array or a file. Each body reports its
 * content type and length and writes its bytes to a caller-supplied stream. The file body can
 * report upload progress.
 */
package com.sankuai.ng.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class RequestBodies {

    public static RequestBody2 create(byte[] content, String contentType) {
        return create(MediaType2.parse(contentType), content);
    }


    public static RequestBody2 create(File file, String contentType) {
        return create(file, contentType, null);
    }


    /**
     * The content type is parsed once, here, while the file length is read again on each
     * contentLength call.
     */
    public static RequestBody2 create(final File file, final String contentType, final ProgressListener listener) {
        Objects.requireNonNull(file, "file == null");
        final MediaType2 mediaType = MediaType2.parse(contentType);
        return new RequestBody2() {
            @Override
            public String contentType() {
                return mediaType == null ? null : mediaType.toString();
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(OutputStream os) throws IOException {
                // Copies in chunks of up to 2048 bytes and reports the running total after each
                // chunk. For a 5000-byte file read in full chunks, the calls are (2048, 5000),
                // (4096, 5000) and (5000, 5000).
                long totalSize = contentLength();
                long progress = 0;
                byte[] buffer = new byte[2048];
                FileInputStream is = null;
                try {
                    is = new FileInputStream(file);

                    int size;
                    while ((size = is.read(buffer)) != -1) {
                        os.write(buffer, 0, size);
                        progress += size;
                        if (listener != null) {
                            listener.onProgress(progress, totalSize);
                        }
                    }
                } finally {
                    // Only the file stream is closed, and errors from closing it are ignored. The
                    // output stream stays open for the caller.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        };
    }


    static RequestBody2 create(final MediaType2 mediaType, final byte[] content) {
        Objects.requireNonNull(content, "content == null");
        return create(mediaType, content, 0, content.length);
    }


    private static RequestBody2 create(final MediaType2 mediaType, final byte[] content,
                                       final int offset, final int byteCount) {
        // The offset and count are checked against the array length before the body exists. The
        // array itself is captured without a copy, so it should not be changed until it has been
        // written.
        Utils2.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody2() {
            @Override
            public String contentType() {
                return mediaType == null ? null : mediaType.toString();
            }

            @Override
            public long contentLength() {
                return byteCount;
            }

            @Override
            public void writeTo(OutputStream sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    /** 上传进度监听器 **/
    public interface ProgressListener{
        /**
         * 上传进度回调
         * @param writtenSize 已经上传的size
         * @param contentLength 要上传的总size
         */
        void onProgress(long writtenSize, long contentLength);
    }
}
