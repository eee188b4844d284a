/*
 * Static helpers for closing resources, reading a byte range of a file into a heap ByteBuffer,
 * copying a ByteBuffer into a byte array and writing a buffer to a file. Most failures surface as
 * a printed stack trace, a null or a false result instead of an IOException; readFileBuffer alone
 * throws ApiException4, for a missing file or a bad range.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class IoUtils {
    public static void closeQuietly(Closeable... closeables) {
        if (null == closeables)
            return;
        // Null entries are skipped, and a failure closing one entry is printed without stopping
        // the rest.
        for (Closeable closeable : closeables) {
            if (null != closeable) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *
     * @param filePath 文件
     * @param position 查找文件开始位置
     * @param length   读取长度，如果为 0 从position指向末尾
     * @return 返回读取缓存
     */
    public static ByteBuffer readFileBuffer(File filePath, long position, long length) throws ApiException4 {
        if (!filePath.exists()) {
            throw new ApiException4(400, "no such file " + filePath.getName());
        }
        FileChannel fc = null;
        try {
            RandomAccessFile rafOut = new RandomAccessFile(filePath, "r");
            rafOut.seek(position);
            fc = rafOut.getChannel();
            long flen = fc.size();
            // A zero length means "to the end": in a 100-byte file, position 40 becomes length 60.
            if (length == 0) {
                length = flen - position;
            }
            //校验 length 小于文件总长度
            if (length < 0 || length > flen || position + length > flen) {
                throw new ApiException4(400, "invalid length " + length);
            }

            //校验 position 小于文件总长度
            if (position < 0 || position >= flen) {
                throw new ApiException4(400, "invalid position " + position);
            }
            ByteBuffer buff = ByteBuffer.allocate((int) length);
            // The channel shares the file pointer moved by seek, so the read starts at position.
            fc.read(buff);
            // Flip limits the buffer to the bytes actually read and rewinds it for the caller.
            buff.flip();
            fc.close();
            return buff;
        } catch (IOException e) {
            return null;
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     *    直接缓冲区没有可访问的底层数组，需复制其全部内容
     */
    public static byte[] toByteArray(ByteBuffer byteBuffer) {
        if (null == byteBuffer) return new byte[0];
        if (!byteBuffer.isDirect()) {
            // A heap buffer returns its backing array itself, so writes to the result show in the
            // buffer.
            return byteBuffer.array();
        } else {
            // Copies from index 0 up to the limit, then puts the caller's position back so the
            // buffer looks untouched.
            int position = byteBuffer.position();
            byteBuffer.position(0);
            byte[] data = new byte[byteBuffer.remaining()];
            byteBuffer.get(data);
            byteBuffer.position(position);
            return data;
        }
    }

    /**
     * 写入文件
     *
     * @param file       文件路径
     * @param byteBuffer 写入的缓冲
     * @param append     是否追加
     * @return 是否成功
     */
    public static boolean writeBuffer(File file, ByteBuffer byteBuffer, boolean append) {
        FileChannel channel = null;
        try {
            FileOutputStream out = new FileOutputStream(file, append);
            channel = out.getChannel();
            channel.write(byteBuffer);
            // Compact moves any bytes the write left behind to the front of the buffer.
            byteBuffer.compact();
            channel.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
