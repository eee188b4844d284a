/*
 * Passes every write to the wrapped stream and adds the number of bytes to a running total that
 * getCount returns.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 统计写入底层输出流的字节数。
 */
public class CountingOutputStream2 extends FilterOutputStream {
    private long count = 0L;
        /**
        * 创建一个新的输出流，从而产生新的过滤器，带有指定底层 OutputStream。
        *
        * @param out 底层输出流
        */
    public CountingOutputStream2(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        count++;
        super.out.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Forwards to out rather than super, since FilterOutputStream's array writes loop back
        // into write(int) and would count each byte again.
        count += b.length;
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The count grows before the write, so a write that throws is still counted.
        count += len;
        out.write(b, off, len);
    }

    public long getCount() {
        return this.count;
    }
}
