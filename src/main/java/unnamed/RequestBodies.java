/*
 * Builds BodyWriter request bodies from byte arrays or files, each reporting a content type
 * string, a length, and a way to write its bytes to an output stream. String content types are
 * parsed into ContentMediaType first, and an unparsed (null) type is reported as a null content
 * type. File bodies stream in 2048-byte chunks and can report cumulative progress to a listener.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

final public class RequestBodies {
    static BodyWriter createFromBytes(ContentMediaType contentType, byte[] content) {
        // A null array fails fast with "content == null"; otherwise the whole array is used as the
        // range.
        Objects.requireNonNull(content, "content == null");
        return createRange(contentType, content, 0, content.length);
    }

    private static BodyWriter createRange(ContentMediaType contentType, byte[] content, int offset, int byteCount) {
        // The offset and count are validated before the writer exists, so a bad range fails at
        // creation rather than at write time.
        TypeUtils.checkOffsetAndCount(content.length, offset, byteCount);
        // The writer keeps a reference to the caller's array, so changes made to the array before
        // writeTo are sent.
        return new BodyWriter() {
            @Override
            public String contentType() {
                return contentType == null ? null : contentType.toString();
            }

            @Override
            public long contentLength() {
                return byteCount;
            }

            @Override
            public void writeTo(OutputStream outputStream) throws IOException {
                outputStream.write(content, offset, byteCount);
            }
        };
    }

    public static BodyWriter createFromFile(final File file, String contentType, final ProgressListener listener) {
        Objects.requireNonNull(file, "file == null");
        final ContentMediaType mediaType = ContentMediaType.parse(contentType);
        return new BodyWriter() {
            @Override
            public String contentType() {
                return mediaType == null ? null : mediaType.toString();
            }

            @Override
            public long contentLength() {
                // Queried again on every call, so a file that changes size between calls reports
                // the new length.
                return file.length();
            }

            @Override
            public void writeTo(OutputStream outputStream) throws IOException {
                // The total is taken once before reading, so progress is measured against the size
                // at the start of the write.
                long total = contentLength();
                long writeSum = 0;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    byte[] bytes = new byte[2048];
                    int len = 0;
                    while ((len = fileInputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                        writeSum += len;
                        if (listener != null) {
                            // Reports a running byte sum after each chunk. For example, a
                            // 5000-byte file read in full chunks reports 2048, 4096 and then 5000,
                            // each out of 5000.
                            listener.onProgress(writeSum, total);
                        }
                    }
                } finally {
                    // Only the file stream is closed, and any close error is ignored; the output
                    // stream stays open for the caller.
                    if (null != fileInputStream) {
                        try {
                            fileInputStream.close();
                        } catch (Throwable ex) {
                        }
                    }
                }
            }
        };
    }

    /**
     * Same as the three-argument form, but with no progress reporting.
     */
    public static BodyWriter createFromFile(File file, String contentType) {
        return createFromFile(file, contentType, null);
    }

    public static BodyWriter createFromBytes(byte[] content, String contentType) {
        ContentMediaType type = ContentMediaType.parse(contentType);
        return createFromBytes(type, content);
    }

    public interface ProgressListener {
        public void onProgress(long writeSum, long total);
    }
}
