/*
 * Writes bytes to a file through a buffer while still allowing random positioning. A read-write
 * RandomAccessFile and a BufferedOutputStream on the same file descriptor share one file position.
 * Buffered bytes therefore land wherever that pointer is when they are flushed. seek flushes
 * before moving the pointer, flush also forces data to storage, and reserve changes the file
 * length directly. Factory always reports itself as supported and opens a new writer on each call.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link RandomAccessWriter} that uses traditional java file I/O to write to a seekable file.
 */
public class SeekableFileWriter implements RandomAccessWriter {
    private final RandomAccessFile file;
    private final FileDescriptor fd;
    private final BufferedOutputStream output;

    /**
     * Mode "rw" creates the file if it does not exist. The stream is built on the file's
     * descriptor rather than on the path, so it shares the file's position.
     */
    SeekableFileWriter(File out) throws IOException {
        this.file = new RandomAccessFile(out, "rw");
        this.fd = file.getFD();
        this.output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
    }

    @Override
    public void flush() throws IOException {
        output.flush();
        // sync asks the system to push the flushed bytes to the storage device, so flush does more
        // than empty the buffer.
        fd.sync();
    }

    @Override
    public void close() throws IOException {
        // The stream is closed first, so its buffered bytes are written before the file closes.
        output.close();
        file.close();
    }

    @Override
    public void reserve(long bytes) throws IOException {
        // Sets the length directly, and a smaller value truncates. For example, reserve(1024) on a
        // 4096-byte file cuts it to 1024 bytes.
        file.setLength(bytes);
    }

    @Override
    public void seek(long position) throws IOException {
        // Without this flush, buffered bytes would be written at the new position. After writing
        // 10 bytes at 0 and then seeking to 100, those 10 bytes must first reach offsets 0 to 9.
        output.flush();
        file.seek(position);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        // Only fills the buffer. The bytes reach the file on flush, seek or close, or when the
        // buffer fills.
        output.write(data, offset, length);
    }

    /** A factory for {@link SeekableFileWriter}. */
    public static class Factory implements FileWriters.Factory {
        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public RandomAccessWriter open(File out) throws IOException {
            return new SeekableFileWriter(out);
        }
    }
}
