/*
 * Static helpers for moving bytes in 8 KB chunks: reading a whole stream into an array, copying
 * one stream into another with optional closing, and closing without throwing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils4 {

    /**
     * Returns null for a null stream. The caller's stream is closed afterwards, because closing
     * the BufferedInputStream wrapper closes it.
     */
    public static byte[] readBytes(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            try (BufferedInputStream bis = new BufferedInputStream(stream)) {
                int read;
                byte[] bytes = new byte[8192];
                while ((read = bis.read(bytes)) != -1) {
                    baos.write(bytes, 0, read);
                }
                baos.flush();
                return baos.toByteArray();
            }
        }
    }

    /**
     * Null arguments throw NullPointerException before anything is read. The buffered output is
     * flushed explicitly because the wrapper itself is never closed. With close set, both streams
     * are closed even when copying fails.
     */
    public static void copyStreams(InputStream source, OutputStream destination, boolean close) throws IOException {
        if (source == null || destination == null) {
            throw new NullPointerException("argument can't be null");
        }
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(source);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(destination);
            int read;
            byte[] bytes = new byte[8192];
            while ((read = bufferedInputStream.read(bytes)) != -1) {
                bufferedOutputStream.write(bytes, 0, read);
            }
            bufferedOutputStream.flush();
        } finally {
            if (close) {
                closeQuietly(source);
                closeQuietly(destination);
            }
        }
    }

    /**
     * Null is ignored, and any IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // close failures are ignored
        }
    }

    public static void copyStreamsAndClose(InputStream source, OutputStream destination) throws IOException {
        copyStreams(source, destination, true);
    }
}
