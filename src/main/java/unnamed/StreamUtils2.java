/*
 * Copies and reads streams using caller-sized or 1024-unit buffers, looping until read() returns
 * -1. None of these methods close the streams they are given.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/**
 * IO工具类
 */
public class StreamUtils2 {

    /**
     * 使用自定义大小的缓冲区拷贝流
     */
    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String readToString(InputStream inputStream) throws IOException {
        char[] buffer = new char[1024];
        StringBuilder out = new StringBuilder();
        // Bytes are decoded as UTF-8 whatever the platform's default charset is.
        Reader in = new InputStreamReader(inputStream, "UTF-8");
        for (; ; ) {
            int rsz = in.read(buffer, 0, buffer.length);
            if (rsz < 0)
                break;
            out.append(buffer, 0, rsz);
        }

        return out.toString();
    }

    /**
     * 使用1KB缓冲区拷贝， 返回值为int
     */
    public static int copyAsInt(InputStream input, OutputStream output) throws IOException {
        long size = copyWithSize(input, output, 1024);
        // The copy has already finished when this check runs; -1 only signals that the byte count
        // does not fit in an int.
        if (size > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) size;
    }

    /**
     * 使用自定义大小的缓冲区拷贝
     */
    public static long copyWithSize(InputStream input, OutputStream output, int bufferSize) throws IOException {
        // A negative bufferSize throws NegativeArraySizeException before any data is read.
        byte[] buffer = new byte[bufferSize];
        return copyWithBuffer(input, output, buffer);
    }
}
